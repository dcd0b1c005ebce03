/*
 * Logs the outcome of trackFingerprint and returns nothing to JS. Success is logged at error level
 * as well, and a failure is logged only when its message is not null.
 */
package com.sybevik.ravelin

import android.util.Log
import com.ravelin.core.callback.RavelinRequestCallback
import com.ravelin.core.model.RavelinError

class TrackFingerprintCallback : RavelinRequestCallback() {
    override fun success() {
        Log.e("Ravelin Request Success", "trackFingerprint")
    }

    override fun failure(error: RavelinError) {
        if (error.message != null) Log.e("Ravelin Request Error", error.message)
    }
}
