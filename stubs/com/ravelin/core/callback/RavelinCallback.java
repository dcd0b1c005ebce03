// Stand-in for the Ravelin SDK's RavelinCallback (see RavelinSDK): the answer to a call with a result.
package com.ravelin.core.callback;

import com.ravelin.core.model.RavelinError;

public abstract class RavelinCallback<T> {
    public abstract void success(T result);

    public abstract void failure(RavelinError error);
}
