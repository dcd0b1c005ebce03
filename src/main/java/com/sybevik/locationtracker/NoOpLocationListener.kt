/*
 * Implements LocationListener with empty callbacks, so location registrations can be made without
 * acting on the fixes they deliver.
 */
package com.sybevik.locationtracker

import android.location.Location
import android.location.LocationListener

internal class NoOpLocationListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        // NO-OP
    }

    override fun onProviderEnabled(provider: String) {
        // NO-OP
    }

    override fun onProviderDisabled(provider: String) {
        // NO-OP
    }
}
