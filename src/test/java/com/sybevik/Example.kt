/*
 * Drives the app end to end under Robolectric. JsHost builds the modules and prints each JS event.
 * The run then grants location permission, starts tracking, starts the foreground service from the
 * intent the module sent, and moves the fix until a batch arrives. Afterwards it asks for the
 * current location with a fresh fix and with a stale one, then stops and prints the wake lock,
 * work and service states. Last, it initialises Ravelin with a key and with an empty one.
 */
package com.sybevik

import android.Manifest
import android.os.Looper
import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import tracking.LocationForegroundService

/**
 * The start: does the host's part (Android, React Native and the app's JS) for the app's native
 * modules, and prints what JS receives. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val js = JsHost { name, payload -> println("JS received $name: $payload") }
        println("Native modules: ${js.modules.keys}")

        shadowOf(js.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var latitude = 59.91
        js.setFix(latitude)
        println("LocationTracker.start(1.0, 0.2, 3)")
        js.locationTracker.start(1.0, 0.2, 3)
        // Robolectric does not run started services by itself, so the intent the module started is
        // replayed through a service controller.
        val service = Robolectric.buildService(LocationForegroundService::class.java, shadowOf(js.app).nextStartedService)
            .create().startCommand(0, 1).get()
        println("Foreground service notification: ${shadowOf(service).lastForegroundNotification?.extras?.getString("android.title")}")
        // Each loop moves the latitude by 0.0001, so successive fixes differ. If no batch comes
        // within 15 s, the run goes on and prints that.
        js.await("BATCH_UPDATE", 15000) {
            latitude += 0.0001
            js.setFix(latitude)
        } ?: println("No BATCH_UPDATE within 15 s")

        println("LocationTracker.getCurrentLocation() with a fresh fix")
        js.setFix(59.92)
        js.locationTracker.getCurrentLocation()
        println("LocationTracker.getCurrentLocation() with a fix 60 s old")
        js.setFix(59.93, ageMillis = 60000)
        js.locationTracker.getCurrentLocation()

        println("LocationTracker.stop()")
        js.locationTracker.stop()
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(js.app).getWorkInfosByTag("locationWorkerTag").get()
        println("Wake lock held: ${ShadowPowerManager.getLatestWakeLock().isHeld}")
        println("Work tagged locationWorkerTag: ${work.map { it.state }}")
        println("Service stopped itself: ${shadowOf(service).isStoppedBySelf}")

        println("RavelinCore.init(\"example-key\")")
        js.ravelin.init("example-key") { args -> println("Ravelin callback got device id ${args[0]}") }
        println("RavelinCore.init(\"\")")
        js.ravelin.init("") { args -> println("Ravelin callback got ${args[0]} for the empty key") }
    }
}
