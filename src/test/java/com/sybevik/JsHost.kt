/*
 * Builds the modules through MainApplication's own host and records every emit call made to JS, in
 * order, in events, besides passing each one to onEvent. setFix plants a fused-provider last known
 * fix in Robolectric's LocationManager. await pumps the main looper until an event with the given
 * name appears.
 */
package com.sybevik

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.sybevik.locationtracker.LocationTrackerModule
import com.sybevik.ravelin.RavelinModule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Does React Native's part for the example and the tests: creates the native modules from the app's
 * own packages, looks them up by name as JS does, and is the JS side that receives their events.
 */
class JsHost(private val onEvent: (String, Any?) -> Unit = { _, _ -> }) {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val events = mutableListOf<Pair<String, Any?>>()
    val context = ReactApplicationContext(app).apply {
        // Only emit calls are kept: the first argument is the event name and the second is its
        // payload.
        setJavaScript { _, method, args ->
            if (method == "emit") {
                events.add(args[0] as String to args[1])
                onEvent(args[0] as String, args[1])
            }
        }
    }
    // Modules are keyed by getName, so if a name is given twice only the later module is kept.
    val modules = app.reactNativeHost.packages.flatMap { it.createNativeModules(context) }.associateBy { it.name }
    val locationTracker = modules["LocationTracker"] as LocationTrackerModule
    val ravelin = modules["RavelinCore"] as RavelinModule
    val locationManager = app.getSystemService(LocationManager::class.java)

    fun setFix(latitude: Double, ageMillis: Long = 0) {
        val fix = Location(LocationManager.FUSED_PROVIDER)
        fix.latitude = latitude
        fix.longitude = 10.75
        fix.bearing = 90f
        // ageMillis back-dates the fix: 60000 makes it one minute old at the time of the call.
        fix.time = System.currentTimeMillis() - ageMillis
        shadowOf(locationManager).setLastKnownLocation(LocationManager.FUSED_PROVIDER, fix)
    }

    /** Lets the main looper run, for at most timeoutMillis, until the event arrives; null if it does not. */
    fun await(name: String, timeoutMillis: Long = 5000, eachLoop: () -> Unit = {}): Pair<String, Any?>? {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            eachLoop()
            shadowOf(Looper.getMainLooper()).idle()
            // This also matches an older event of that name still in events, so callers clear
            // events between waits.
            events.firstOrNull { it.first == name }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }
}
