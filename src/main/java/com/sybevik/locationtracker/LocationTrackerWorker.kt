/*
 * Collects one batch of location readings per run and sends it to JS, then queues the next run.
 * doWork starts a Timer whose ticks post to the main thread. Each tick appends the last known
 * fused fix to a shared array and counts toward batchSize. After batchSize ticks the batch is
 * emitted as BATCH_UPDATE and the timer stops. doWork returns right after scheduling the timer and
 * enqueues a delayed copy of itself, so the runs form a chain that the module cancels by tag.
 */
package com.sybevik.locationtracker

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import tracking.ReactContextHolder

class LocationTrackerWorker(
    appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Every tick body runs on the main looper, so counter and batch are only ever touched from
     * that one thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Re-enqueues this worker with the same inputs, delayed by batchUpdateInterval milliseconds.
     * It uses the tag that the module's cancelAllWorkByTag targets.
     */
    private fun scheduleWork(batchUpdateInterval: Long, readingsInterval: Long, batchSize: Int) {
        val locationTrackerWorkRequest = OneTimeWorkRequest.Builder(LocationTrackerWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putLong("batchUpdateIntervalSeconds", batchUpdateInterval)
                    .putLong("readingsIntervalSeconds", readingsInterval).putInt("batchSize", batchSize).build()
            )
            .setInitialDelay(batchUpdateInterval, TimeUnit.MILLISECONDS)
            .addTag("locationWorkerTag")
            .build()
        WorkManager.getInstance(applicationContext).enqueue(locationTrackerWorkRequest)
    }

    @SuppressLint("MissingPermission")
    override fun doWork(): Result {
        // Missing keys fall back to 30000 ms between batches, 2000 ms between readings and 4
        // readings per batch.
        val batchUpdateInterval: Long = inputData.getLong("batchUpdateIntervalSeconds", 30000L)
        val readingsInterval: Long = inputData.getLong("readingsIntervalSeconds", 2000L)
        val batchSize: Int = inputData.getInt("batchSize", 4)

        try {
            // Counts ticks rather than stored readings. With batchSize 4 and no fix on one tick,
            // the batch emitted after the fourth tick holds 3 entries.
            var counter = 0
            val timer = Timer()

            val batch = Arguments.createArray()
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    handler.post {
                        val location = locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
                        if (location != null) {
                            val receivedLocationUpdateDate: Long = System.currentTimeMillis()
                            val map = LocationMapper.buildLocationMap(location)
                            // Adds the wall-clock time the reading was taken into the batch,
                            // beside timestamp, which is when the fix itself was made. The gap
                            // between them shows how old the cached fix was.
                            map.putDouble("receivedLocationUpdateDate", receivedLocationUpdateDate.toDouble())
                            try {
                                batch.pushMap(map)
                            } catch (e: Exception) {
                                timer.cancel()
                                Log.e("LocationWorker", "Error pushing map to batch: ${e.message}", e)
                            }
                        }
                        counter++
                        if (counter == batchSize) {
                            // Send batch
                            try {
                                // With no stored context the batch is dropped without an event,
                                // but the timer is still cancelled below.
                                val reactContext = ReactContextHolder.getReactContext()
                                if (reactContext != null) {
                                    val eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                    if (eventEmitter != null) {
                                        eventEmitter.emit("BATCH_UPDATE", batch)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("LocationWorker", "Error in timer: ${e.message}", e)
                            }
                            // Batch is complete, stop taking readings
                            timer.cancel()
                        }
                    }
                }
            }
            // A first delay of 0 takes a reading immediately. At 2000 ms and batchSize 4, readings
            // land near 0, 2, 4 and 6 s, and the batch is emitted at about 6 s.
            timer.scheduleAtFixedRate(task, 0, readingsInterval)

        } catch (e: Exception) {
            Log.e("LocationTracker", "Error in doWork: ${e.message}", e)
        }

        // Runs even when timer setup threw, so the chain continues. The next run starts
        // batchUpdateInterval after doWork returns, not after the batch finishes, and returning
        // success means WorkManager does not retry this run.
        scheduleWork(batchUpdateInterval, readingsInterval, batchSize)
        return Result.success()
    }
}
