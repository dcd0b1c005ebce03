/*
 * Finishes Ravelin SDK setup for the JS caller. On success it takes the SDK's device ID, assigns
 * it as the temporary customer ID, starts fingerprint tracking and returns the ID to JS. A null
 * sdk or a failure returns null instead.
 */
package com.sybevik.ravelin

import android.util.Log
import com.facebook.react.bridge.Callback
import com.ravelin.core.RavelinSDK
import com.ravelin.core.callback.RavelinCallback
import com.ravelin.core.model.RavelinError

class SetupCallback internal constructor(private val callback: Callback) :
    RavelinCallback<RavelinSDK?>() {
    override fun success(sdk: RavelinSDK?) {
        var deviceId: String? = null
        if (sdk != null) {
            deviceId = sdk.deviceId
        }
        if (sdk != null) {
            sdk.tempCustomerId = deviceId
        }

        if (sdk != null) {
            sdk.trackFingerprint(TrackFingerprintCallback())
        }
        // A React Native bridge Callback may be invoked only once; each path in this class invokes
        // it exactly once.
        callback(deviceId)
    }

    /**
     * Logs the error, and JS receives null, as it does for a null sdk.
     */
    override fun failure(error: RavelinError) {
        if (error.message != null) Log.e("Ravelin Setup Error", error.message)
        callback(null)
    }
}
