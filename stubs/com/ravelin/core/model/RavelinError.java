// Stand-in for the Ravelin SDK's RavelinError (see RavelinSDK).
package com.ravelin.core.model;

public class RavelinError {
    private final String message;

    public RavelinError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
