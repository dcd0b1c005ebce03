/*
 * Exposes a React Native module whose init call creates the Ravelin SDK instance from the
 * application object and a key. The setup outcome is handed to SetupCallback, which answers the JS
 * callback.
 */
package com.sybevik.ravelin

import com.sybevik.MainApplication
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ravelin.core.RavelinSDK

class RavelinModule internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Returning true allows this module to replace another registered module that reports the same
     * name.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    private var ravelinSDK: RavelinSDK? = null
    /**
     * The same string is returned by getName, so JS addresses this module as RavelinCore.
     */
    internal var TAG = "RavelinCore"

    override fun getName(): String {
        // Tell React the name of the module
        return TAG
    }

    @ReactMethod
    fun init(pKey: String, callback: Callback) {
        val app = MainApplication.getInstance()
        RavelinSDK.createInstance(app, pKey, SetupCallback(callback))
    }
}
