/*
 * Turns Android Location fixes into React Native maps for JS events, and tells whether a timestamp
 * falls before a moving cutoff. Both helpers sit on the companion object, so callers use them
 * without an instance.
 */
package com.sybevik.locationtracker

import android.location.Location
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import java.util.Calendar
import java.util.Date

class LocationMapper {
    companion object {

        /**
         * thresholdInMilliseconds is subtracted from now; e.g. 30000 means older than 30 seconds.
         */
        fun isOlderThan(timestamp: Long, thresholdInMilliseconds: Long): Boolean {
            val specifiedDate = Date(timestamp)
            val now = Calendar.getInstance().time
            // The cutoff is measured from the current wall clock, and before() is strict. With now
            // at 100000 and a threshold of 30000, the cutoff is 70000: a timestamp of 69999
            // returns true and one of 70000 returns false.
            val thresholdDate = Date(now.time - thresholdInMilliseconds)

            return specifiedDate.before(thresholdDate)
        }

        /**
         * Builds a nested map of coords and timestamp. Float fields are widened to double, and
         * bearing is published under the key heading.
         */
        fun buildLocationMap(location: Location): WritableMap {
            val coordsMap = Arguments.createMap()
            coordsMap.putDouble("accuracy", location.accuracy.toDouble())
            coordsMap.putDouble("altitude", location.altitude)
            coordsMap.putDouble("heading", location.bearing.toDouble())
            coordsMap.putDouble("latitude", location.latitude)
            coordsMap.putDouble("longitude", location.longitude)
            coordsMap.putDouble("speed", location.speed.toDouble())

            val resultMap = Arguments.createMap()
            resultMap.putMap("coords", coordsMap)
            // location.time is epoch milliseconds, sent as a double because the map has no long
            // type.
            resultMap.putDouble("timestamp", location.time.toDouble())

            return resultMap
        }
    }
}
