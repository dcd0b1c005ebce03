/*
 * Serves as the app's Application and the place React Native gets its modules from. The host's
 * package builds a LocationTrackerModule and a RavelinModule for the context it is given.
 * WorkManager reads its configuration from this provider. onCreate must run before getInstance is
 * called, because the lateinit instance is unset until then.
 */
package com.sybevik

import android.app.Application
import androidx.work.Configuration
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.sybevik.locationtracker.LocationTrackerModule
import com.sybevik.ravelin.RavelinModule

/**
 * The app's Application. Its ReactNativeHost registers the native modules with React Native, and it
 * initialises WorkManager on demand.
 */
class MainApplication : Application(), ReactApplication, Configuration.Provider {
    /**
     * Each getPackages call builds a new package, and each createNativeModules call makes new
     * module instances for that context.
     */
    private val reactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
                listOf(LocationTrackerModule(reactContext), RavelinModule(reactContext))
        })
    }

    /**
     * A default Configuration, built afresh whenever WorkManager asks the provider for it.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun getReactNativeHost(): ReactNativeHost {
        return reactNativeHost
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance before this line throws UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        private lateinit var instance: MainApplication

        fun getInstance(): MainApplication {
            return instance
        }
    }
}
