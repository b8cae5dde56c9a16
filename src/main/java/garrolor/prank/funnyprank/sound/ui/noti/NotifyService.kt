/*
 * A foreground service that, once created, shows an ongoing silent notification whose custom
 * layout has three buttons, each opening SplashActivity with the first sound of a fixed category
 * passed as the "Sound" extra. onCreate first fills the three broadcast PendingIntent fields, then
 * calls startForeground(). startForeground() creates the channel on API 26 and up, builds one
 * activity PendingIntent per button and the tap target for the whole notification, and publishes
 * the result under id 1555. The service cannot be bound, and the system does not recreate it after
 * killing it.
 */
package garrolor.prank.funnyprank.sound.ui.noti

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.ui.activity.SplashActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

class NotifyService : Service() {
    private var hairIntent: PendingIntent? = null
    private var airIntent: PendingIntent? = null
    private var bellIntent: PendingIntent? = null

    /**
     * Only valid on API 26 and up, where NotificationChannel exists. It returns the id it was
     * given so the caller can pass that id straight to the builder. Creating a channel with an id
     * that already exists does not reset the user's settings for that channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // Silent like the notification itself, which clears its sound and vibration
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.setSound(null, null)
        channel.enableVibration(false)

        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

    private fun startForeground() {
        // Below API 26 no channel is created, and the builder's channel id has no effect on those
        // versions.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel("notify", "Notify") else ""

        val intent = Intent(this, SplashActivity::class.java)
        // A start from a service context needs NEW_TASK, and CLEAR_TASK finishes any existing task
        // so the splash screen starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val expandView = RemoteViews(packageName, R.layout.notify_view)

        val intentHair = Intent(this, SplashActivity::class.java)
        intentHair.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val hairCategory = Category().apply { id = "5" }
        val hair = Sound.getAllSound(this, hairCategory)
        // When the category has no sounds, the intent goes out without a "Sound" extra.
        if (hair.size > 0) intentHair.putExtra("Sound", hair[0])
        val hairPendingIntent = PendingIntent.getActivity(
            this,
            0,
            intentHair,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val intentAir = Intent(this, SplashActivity::class.java)
        intentAir.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val airCategory = Category().apply { id = "1" }
        val air = Sound.getAllSound(this, airCategory)
        if (air.size > 0) intentAir.putExtra("Sound", air[0])
        // Extras do not count toward PendingIntent identity, so the distinct request codes 1 and 2
        // keep the buttons apart. FLAG_UPDATE_CURRENT swaps in the current first sound if a
        // matching PendingIntent already exists.
        val pendingIntentAir = PendingIntent.getActivity(
            this, 1, intentAir,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val intentBell = Intent(this, SplashActivity::class.java)
        intentBell.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val bellCategory = Category().apply { id = "7" }
        val bell = Sound.getAllSound(this, bellCategory)
        if (bell.size > 0) intentBell.putExtra("Sound", bell[0])
        val pendingIntentBell = PendingIntent.getActivity(
            this, 2, intentBell,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The ids btn_hair, btn_air and btn_bell must exist in notify_view, or the clicks are
        // never bound.
        expandView.setOnClickPendingIntent(R.id.btn_hair, hairPendingIntent)
        expandView.setOnClickPendingIntent(R.id.btn_air, pendingIntentAir)
        expandView.setOnClickPendingIntent(R.id.btn_bell, pendingIntentBell)

        // setSound(null) and setVibrate(null) keep the notification silent on pre-26 devices,
        // where there is no channel. Ongoing with auto-cancel off keeps it in the shade, and
        // DecoratedCustomViewStyle wraps the custom view in the system header.
        val notification = notificationBuilder
            .setSmallIcon(R.mipmap.ic_launcher)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setSound(null)
            .setVibrate(null)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(expandView)
            .build()

        // The notification id must be non-zero. Reusing 1555 replaces the same notification rather
        // than adding another.
        startForeground(1555, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // From API 31 only FLAG_MUTABLE is passed. Below that, FLAG_CANCEL_CURRENT also cancels
        // any matching PendingIntent before a new one is made. All three share REQUEST_CODE but
        // differ by action, so they stay distinct. setPackage limits delivery to this app's
        // receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hairIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_HAIR).setPackage(packageName),
                PendingIntent.FLAG_MUTABLE
            )
            airIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_AIR).setPackage(packageName),
                PendingIntent.FLAG_MUTABLE
            )
            bellIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_BELL).setPackage(packageName),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            hairIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_HAIR).setPackage(packageName),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            airIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_AIR).setPackage(packageName),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            bellIntent = PendingIntent.getBroadcast(
                baseContext,
                REQUEST_CODE,
                Intent(ACTION_BELL).setPackage(packageName),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

        // The notification is posted here rather than in onStartCommand, so it happens once per
        // service instance.
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated startService calls do nothing more.
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_HAIR: String = "ACTION_HAIR"
        const val ACTION_AIR: String = "ACTION_AIR"
        const val ACTION_BELL: String = "ACTION_BELL"
        const val REQUEST_CODE: Int = 100
    }
}
