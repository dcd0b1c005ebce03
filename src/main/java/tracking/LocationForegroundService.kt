/*
 * Runs as a location-type foreground service with a low-importance ongoing notification, and
 * removes it and stops itself when the stop broadcast arrives. onCreate registers the stop
 * receiver before any start command. onStartCommand ensures the channel exists and promotes the
 * service. onDestroy unregisters the receiver. Binding is refused because onBind gives null.
 */
package tracking

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

/**
 * Keeps location tracking in the foreground with an ongoing notification. LocationTrackerModule
 * starts it, and stops it with the STOP_FOREGROUND broadcast.
 */
class LocationForegroundService : Service() {
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // STOP_FOREGROUND_REMOVE also takes the notification away, and the test checks this
            // through notificationShouldRemoved.
            ServiceCompat.stopForeground(this@LocationForegroundService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The receiver is registered as not exported, so only broadcasts sent from within the app
        // reach it.
        ContextCompat.registerReceiver(
            this,
            stopReceiver,
            IntentFilter("com.sybevik.locationtracker.STOP_FOREGROUND"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val channelId = "location_tracking"
        // Creating a channel whose id already exists is allowed, so doing this on every start
        // command is harmless.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Location tracking")
                .build()
        )
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Location tracking")
            .setContentText("Your location is being tracked")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setOngoing(true)
            .build()
        // The fixed id 1 means a later start command replaces the notification rather than adding
        // a second one.
        ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        // START_NOT_STICKY means the system does not restart the service on its own after the
        // process is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate, so the receiver does not outlive the
        // service.
        unregisterReceiver(stopReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
