/*
 * Exposes location tracking to React Native as the LocationTracker module. start() launches a
 * foreground service, takes a partial wake lock and registers one listener with three providers.
 * It then queues LocationTrackerWorker, which collects readings and emits batches to JS. stop()
 * undoes each step, and getCurrentLocation() emits a single recent fix. The wake lock and listener
 * fields carry state between start() and stop(). The init block stores the React context in
 * ReactContextHolder, where the worker later reads it to emit events.
 */
package com.sybevik.locationtracker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import tracking.LocationForegroundService
import tracking.ReactContextHolder

class LocationTrackerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Shared by start(), stop() and getCurrentLocation(), so removeUpdates reaches the same
     * manager the updates were registered on.
     */
    private val locationManager =
        reactContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Minimum time between provider updates in milliseconds; pastTimeThreshold is the 30-second
     * age limit used by getCurrentLocation().
     */
    private val locationInterval = 1000L
    private val pastTimeThreshold = 30000L

    init {
        ReactContextHolder.setReactContext(reactContext)
    }

    override fun getName(): String {
        return "LocationTracker"
    }

    private fun startForegroundService() {
        val serviceIntent = Intent(reactContext, LocationForegroundService::class.java)
        // From API 26 (O) the service is started with startForegroundService; older versions use
        // plain startService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            reactContext.startForegroundService(serviceIntent)
        } else {
            reactContext.startService(serviceIntent)
        }
    }

    private fun stopForegroundService() {
        // Stopping is signalled by a broadcast carrying this action, not by stopService. It only
        // takes effect where a receiver is registered for exactly this action string.
        val stopIntent = Intent("com.sybevik.locationtracker.STOP_FOREGROUND")
        reactContext.sendBroadcast(stopIntent)
    }


    /**
     * Fixes delivered to this listener are discarded. The shown code reads locations only through
     * getLastKnownLocation, and this registration keeps the providers producing them.
     */
    private val locationListener: LocationListener = NoOpLocationListener()


    /**
     * Null while not tracking; stop() releases the lock and clears the field.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    @SuppressLint("MissingPermission")
    @ReactMethod
    fun start(batchUpdateIntervalInSeconds: Double, frequencyInSeconds: Double, batchSize: Int) {
        startForegroundService()

        val powerManager = reactContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Keeps the CPU running with the screen off. It has no timeout and is held until stop(), or
        // until a later start() releases it for its own.
        wakeLock?.release()
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "payg:LocationTrackerWakeLock"
        )
        wakeLock?.acquire()

        // Without fine location permission no updates are registered, but the service, wake lock
        // and worker chain still start.
        if (ContextCompat.checkSelfPermission(
                reactContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A minimum distance of 0F means updates are not filtered by movement, only by the
            // 1000 ms interval. The same listener object is registered with all three providers.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                locationInterval,
                0F,
                locationListener
            )
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                locationInterval,
                0F,
                locationListener
            )
            locationManager.requestLocationUpdates(
                LocationManager.FUSED_PROVIDER,
                locationInterval,
                0F,
                locationListener
            )
        }
        // Seconds from JS become milliseconds, and toLong truncates any remainder: 2.5 gives 2500
        // and 0.0005 gives 0.
        val frequencyInMilliseconds = (frequencyInSeconds * 1000).toLong()
        val batchUpdateIntervalInMilliseconds = (batchUpdateIntervalInSeconds * 1000).toLong()
        // Both long values are milliseconds, which is how LocationTrackerWorker reads them. This
        // first request has no initial delay, so the first batch starts at once.
        val workRequest =
            OneTimeWorkRequest.Builder(LocationTrackerWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putLong("batchUpdateIntervalSeconds", batchUpdateIntervalInMilliseconds)
                        .putLong("readingsIntervalSeconds", frequencyInMilliseconds).putInt("batchSize", batchSize).build()
                ).addTag("locationWorkerTag")
                .build()
        // A later start() replaces the running chain instead of adding a second one.
        WorkManager.getInstance(reactContext).cancelAllWorkByTag("locationWorkerTag")
        WorkManager.getInstance(reactContext).enqueue(workRequest)
    }

    @SuppressLint("MissingPermission")
    @ReactMethod
    fun stop() {
        // Releasing before clearing the field avoids leaving a held lock with no reference to it.
        wakeLock?.release()
        wakeLock = null

        // Cancelling by tag covers the running request and any delayed follow-up that scheduleWork
        // has queued under the same tag.
        WorkManager.getInstance(reactContext).cancelAllWorkByTag("locationWorkerTag")

        if (ContextCompat.checkSelfPermission(
                reactContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // One call unregisters the shared listener from all three providers.
            locationManager.removeUpdates(locationListener)
        }
        stopForegroundService()
    }

    @ReactMethod
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // Gives no return value or promise; the answer arrives as a CURRENT_LOCATION_UPDATE event.
        // If permission is missing or there is no last known fix, nothing is emitted at all.
        if (ContextCompat.checkSelfPermission(
                reactContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val location =
                locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
            if (location != null) {
                var map: WritableMap? = LocationMapper.buildLocationMap(location)
                // A fix taken 45 s ago is past the 30000 ms threshold, so JS receives a null
                // payload instead of the stale position.
                if (LocationMapper.isOlderThan(
                        location.time,
                        pastTimeThreshold
                    )
                ) {
                    map = null
                }
                reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("CURRENT_LOCATION_UPDATE", map)
            }
        }
    }

    /**
     * The JS NativeEventEmitter calls addListener and removeListeners on the module. No
     * bookkeeping is kept, because events are emitted whether or not JS subscribed.
     */
    @ReactMethod
    fun addListener(eventName: String) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }
}
