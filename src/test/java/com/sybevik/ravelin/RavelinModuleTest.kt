/*
 * Checks RavelinModule.init through JsHost. With a key, the JS callback gets a value and a success
 * log is written. With a blank key, the callback gets a single null and an error log is written.
 */
package com.sybevik.ravelin

import com.ravelin.core.RavelinSDK
import com.ravelin.core.callback.RavelinCallback
import com.ravelin.core.model.RavelinError
import com.sybevik.JsHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RavelinModuleTest {
    private val js = JsHost()

    @Test
    fun initHandsJsTheDeviceIdMadeTempCustomerIdAndTracksFingerprint() {
        var received: Any? = null
        js.ravelin.init("publishable-key") { received = it[0] }
        assertNotNull(received)
        assertTrue(ShadowLog.getLogsForTag("Ravelin Request Success").isNotEmpty())

        var sdk: RavelinSDK? = null
        // A fresh instance for the same key is passed through SetupCallback. Its temp customer id
        // must equal what JS received, which holds because createInstance reuses the device id
        // kept in the app's storage.
        RavelinSDK.createInstance(js.app, "publishable-key", object : RavelinCallback<RavelinSDK>() {
            override fun success(result: RavelinSDK) {
                sdk = result
                SetupCallback {}.success(result)
            }

            override fun failure(error: RavelinError) {}
        })
        assertEquals(received, sdk!!.tempCustomerId)
    }

    @Test
    fun initWithBlankKeyLogsErrorAndCallsBackWithNull() {
        var received: Array<out Any?>? = null
        js.ravelin.init(" ") { received = it }

        assertArrayEquals(arrayOf<Any?>(null), received)
        assertTrue(ShadowLog.getLogsForTag("Ravelin Setup Error").isNotEmpty())
    }
}
