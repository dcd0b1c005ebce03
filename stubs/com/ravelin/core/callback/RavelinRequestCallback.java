// Stand-in for the Ravelin SDK's RavelinRequestCallback (see RavelinSDK): the answer to a request.
package com.ravelin.core.callback;

import com.ravelin.core.model.RavelinError;

public abstract class RavelinRequestCallback {
    public abstract void success();

    public abstract void failure(RavelinError error);
}
