/*
 * Exercises LocationTrackerModule through JsHost under Robolectric with a test WorkManager. It
 * covers start, stop, a repeated start and getCurrentLocation, with and without permission, a fix
 * and a React context. Helpers read the work tagged locationWorkerTag, the input stored in each
 * work spec, and how many location requests each of the GPS, network and fused providers holds.
 */
package com.sybevik.locationtracker

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.sybevik.JsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import tracking.LocationForegroundService
import tracking.ReactContextHolder

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
    private lateinit var js: JsHost

    @Before
    fun setUp() {
        // A fresh test WorkManager is made before each JsHost. Work without a delay runs at once,
        // and delayed work stays enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        js = JsHost()
    }

    private fun grant() = shadowOf(js.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun tagged(): List<WorkInfo> = WorkManager.getInstance(js.app).getWorkInfosByTag("locationWorkerTag").get()

    /**
     * WorkInfo does not carry a request's input, so the input is read from WorkManager's own
     * database by work id.
     */
    private fun inputOf(work: WorkInfo): Data =
        WorkManagerImpl.getInstance(js.app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input

    /**
     * Gives one count per provider, in the order GPS, network, fused.
     */
    private fun requestCounts() = providers.map { shadowOf(js.locationManager).getLocationRequests(it).size }

    @Test
    fun startAsksForServiceHoldsWakeLockRequestsUpdatesAndEnqueuesWorkerInMilliseconds() {
        grant()
        // The arguments are in seconds but the stored input is in milliseconds: 2.5 becomes 2500
        // and 0.25 becomes 250, although the keys still say Seconds.
        js.locationTracker.start(2.5, 0.25, 2)

        assertEquals(LocationForegroundService::class.java.name, shadowOf(js.app).nextStartedService.component!!.className)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(listOf(1, 1, 1), requestCounts())
        // The first run has no initial delay, which tells it apart from the runs it chains after
        // itself.
        val first = tagged().single { it.initialDelayMillis == 0L }
        val input = inputOf(first)
        assertEquals(2500L, input.getLong("batchUpdateIntervalSeconds", 0))
        assertEquals(250L, input.getLong("readingsIntervalSeconds", 0))
        assertEquals(2, input.getInt("batchSize", 0))
        // Waiting for the batch lets the first run finish before the test ends.
        js.await("BATCH_UPDATE")
    }

    @Test
    fun startWithoutPermissionRequestsNoUpdatesButStillEnqueuesWorker() {
        js.locationTracker.start(1.0, 0.01, 1)

        assertEquals(listOf(0, 0, 0), requestCounts())
        assertTrue(tagged().isNotEmpty())
        js.await("BATCH_UPDATE")
    }

    @Test
    fun workerRunEmitsBatchOfFixesAndEnqueuesNextRunAfterBatchInterval() {
        js.setFix(59.91)
        js.locationTracker.start(1.0, 0.01, 3)

        // With a batch size of 3, the batch holds three readings, and the first one comes from the
        // planted fix at 59.91.
        val batch = js.await("BATCH_UPDATE")!!.second as WritableArray
        assertEquals(3, batch.size)
        val reading = batch[0] as WritableMap
        val coords = reading["coords"] as WritableMap
        assertEquals(59.91, coords["latitude"])
        // The fix's bearing of 90f comes out as the heading, as a Double.
        assertEquals(90.0, coords["heading"])
        // Key order is checked because WritableMap keeps insertion order.
        assertEquals(listOf("coords", "timestamp", "receivedLocationUpdateDate"), reading.keys.toList())
        val next = tagged().single { it.state == WorkInfo.State.ENQUEUED }
        // The next run waits one batch interval, so 1.0 s gives 1000 ms of initial delay, and it
        // reuses the first run's input.
        assertEquals(1000L, next.initialDelayMillis)
        assertEquals(inputOf(tagged().single { it.initialDelayMillis == 0L }), inputOf(next))
    }

    @Test
    fun batchCountsReadingsWithoutFixAndIsDroppedWithoutReactContext() {
        js.locationTracker.start(1.0, 0.01, 2)
        // With no fix planted, the batch still arrives, but it is empty.
        assertEquals(0, (js.await("BATCH_UPDATE")!!.second as WritableArray).size)

        js.events.clear()
        // With the holder cleared, a later start gives no BATCH_UPDATE within 500 ms even though a
        // fix is planted.
        ReactContextHolder.setReactContext(null)
        js.setFix(59.91)
        js.locationTracker.start(1.0, 0.01, 2)
        assertNull(js.await("BATCH_UPDATE", 500))
    }

    @Test
    fun stopReleasesWakeLockCancelsWorkRemovesUpdatesAndStopsService() {
        grant()
        js.locationTracker.start(1.0, 0.01, 1)
        // The service is created from the intent the module started, so the test can see the stop
        // broadcast reach it.
        val service = Robolectric.buildService(LocationForegroundService::class.java, shadowOf(js.app).nextStartedService)
            .create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        js.await("BATCH_UPDATE")

        js.locationTracker.stop()
        // Idling the main looper delivers the stop broadcast to the service's receiver.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // Only the delayed follow-up run is checked, since the immediate run has already finished
        // by then.
        assertEquals(WorkInfo.State.CANCELLED, tagged().single { it.initialDelayMillis > 0 }.state)
        assertEquals(listOf(0, 0, 0), requestCounts())
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).notificationShouldRemoved)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun secondStartReleasesFirstWakeLockAndReplacesWorkerChain() {
        js.locationTracker.start(1.0, 0.01, 1)
        // The first lock is kept so the test can see that the second start released it, not merely
        // made a new one.
        val firstLock = ShadowPowerManager.getLatestWakeLock()
        js.locationTracker.start(2.0, 0.01, 1)

        assertFalse(firstLock.isHeld)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        val live = tagged().filter { !it.state.isFinished }
        // Only the chain from the second start is still live: its 2.0 s interval is stored as
        // 2000.
        assertEquals(listOf(2000L), live.map { inputOf(it).getLong("batchUpdateIntervalSeconds", 0) })
    }

    @Test
    fun currentLocationIsEmittedAsMapWhenFreshAndAsNullWhenOlderThan30Seconds() {
        grant()
        // This tests the 30 s cut-off: the fix that is 20 s old is emitted as a map, and the one
        // that is 40 s old as a null payload.
        js.setFix(59.91, ageMillis = 20000)
        js.locationTracker.getCurrentLocation()
        js.setFix(59.92, ageMillis = 40000)
        js.locationTracker.getCurrentLocation()

        assertEquals(listOf("CURRENT_LOCATION_UPDATE", "CURRENT_LOCATION_UPDATE"), js.events.map { it.first })
        assertEquals(59.91, ((js.events[0].second as WritableMap)["coords"] as WritableMap)["latitude"])
        assertNull(js.events[1].second)
    }

    @Test
    fun currentLocationEmitsNothingWithoutFixOrWithoutPermission() {
        grant()
        // With permission but no fix, nothing is emitted. With a fix but permission denied, still
        // nothing is emitted.
        js.locationTracker.getCurrentLocation()
        shadowOf(js.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        js.setFix(59.91)
        js.locationTracker.getCurrentLocation()

        assertTrue(js.events.isEmpty())
    }
}
