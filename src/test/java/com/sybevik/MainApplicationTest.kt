/*
 * Checks that the app's React host registers exactly two modules, under the names JS looks them up
 * by.
 */
package com.sybevik

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun appRegistersBothModulesUnderTheirJsNames() {
        assertEquals(setOf("LocationTracker", "RavelinCore"), JsHost().modules.keys)
    }
}
