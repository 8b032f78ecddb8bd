/*
 * Utility extensions for launching screens, checking connectivity, sizing system bars, posting
 * notifications and computing schedule and progress values. Most functions stand alone, reading
 * platform services from the receiving Context or Activity. updateScreenSize writes into shared
 * AppConfig fields, so those fields are only filled after it has run. getProgressState depends on
 * daysBetween from the date helpers to count calendar days.
 */
package app.dialogs

import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.b01t.progresstracker.activities.SplashActivity
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.module.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

fun <T : Number> clamp(min: T, value: T, max: T): T {
    return when {
        value.toDouble() > max.toDouble() -> max
        value.toDouble() < min.toDouble() -> min
        else -> value
    }
}

fun Context.getSplashIntent(): Intent {
    val intent = Intent(this, SplashActivity::class.java)
    // NEW_TASK with CLEAR_TASK discards the existing task, so the splash screen starts a fresh
    // stack rather than landing on top of stale screens.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // Marks the launch so the splash screen can tell it came from a notification.
    intent.putExtra(AppConfig.launchedFromNotifKey, true)
    return intent
}

fun Context.isInternetConnected(): Boolean {
    var result = false
    try {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (networkCapabilities != null) {
            // Only a validated network counts, so a connected network without working internet
            // yields false; null capabilities or any exception also leave false.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                result = true
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return result
}

fun Activity.openAppSettings(requestCode: Int = 0) {
    val mIntent = Intent()
    mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", packageName, null)
    mIntent.data = uri
    // A positive code routes the result back to this Activity's onActivityResult; zero or negative
    // just opens the settings page.
    if (requestCode > 0)
        startActivityForResult(mIntent, requestCode)
    else
        startActivity(mIntent)
}

fun formatDaysRemaining( days: Int ): String {

    // Trace: -1 gives "01 Day delay", -5 gives "05 Days delay", -12 gives "12 Days delay"; 0 gives
    // "0 Day left", 1 gives "01 Day left", 5 gives "05 Days left", 9 gives "9 Days left".
    return if ( days < 0 ) {
        // Negative number (e.g., -1, -5)
         when {
             days == -1 -> "${String.format("%02d",  days * (-1))} Day delay"
             days < -1 && days >= -9 -> "${String.format("%02d",  days * (-1))} Days delay"
             else -> "${days * (-1)} Days delay"
         }
    } else if ( days < 9 ) {
        // Numbers from 0 to 8
        when (days) {
            0 -> "0 Day left"
            1 -> "${String.format("%02d",  days)} Day left"
            else -> "${String.format("%02d",  days)} Days left"
        }
    } else{
        "$days Days left"
    }
}

fun Context.openStoreListing() {
    // Tries the store app's own scheme first; if no app handles it, ActivityNotFoundException
    // falls through to the web listing.
    val uriStr = "market://details?id=$packageName"
    val uri = uriStr.toUri()

    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val webUri =
            "http://play.google.com/store/apps/details?id=$packageName".toUri()
        startActivity(Intent(Intent.ACTION_VIEW, webUri))
    }
}

fun Context.shareApp(shareText: String){
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        // The store listing address is appended after a blank line so the shared text and link
        // stay separate.
        putExtra(Intent.EXTRA_TEXT, shareText + "\n\n" + "https://play.google.com/store/apps/details?id=${packageName}")
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, "Share")
    startActivity(shareIntent)
}

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
fun Context.updateScreenSize(){
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    // Callers reading AppConfig.screenWidth or screenHeight get these values only after this has
    // run.
    AppConfig.screenWidth = size.x
    AppConfig.screenHeight = size.y
}

fun getProgressState(start: Long, end: Long, percentComplete: Int): Int {
    // 1: Falling behind
    // 2: On track
    val daysPassedRate = if (daysBetween( start,  end) != 0) {
        // Integer share of 100 per day of the whole span; a 10-day span gives 10, and a same-day
        // span gives 0.
        100 / daysBetween( start,  end)
    }else 0

    return if( start < end ){
        // Falling behind when the daily rate still needed exceeds the planned rate: with rate 10,
        // 50 percent done and 4 days left, (100 - 50) / 4 = 12, and 10 < 12 gives 1. Past the end,
        // or zero days left, gives 2.
        if( Date().time < end &&
            (daysBetween(Date().time, end) != 0) &&
            daysPassedRate < (100 - percentComplete)/daysBetween(Date().time, end)
        )
            1
        else
            2
    } else 2
}

fun getStatusBarHeight(context: Activity): Int {
    with(context.resources.getIdentifier("status_bar_height", "dimen", "android")) {
        if (this > 0) {
            // Platform dimension found, so its pixel size is used directly.
            return context.resources.getDimensionPixelSize(this)
        }
    }
    // Fallback converts 24dp to pixels, rounding up; at density 2.75 that is 66.
    return ceil((24 * context.resources.displayMetrics.density)).toInt() // default is 24dp if resource is not found
}


fun getNavigationBarHeight(context: Activity): Int {
    val realPoint = Point()
    val windowPoint = Point()
    val metrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getRealMetrics(metrics)
    realPoint.x = metrics.widthPixels
    realPoint.y = metrics.heightPixels
    context.windowManager.defaultDisplay.getSize(windowPoint)
    // A difference between the real display height and the app window height is taken to mean a
    // navigation bar occupies the gap; equal heights return 0.
    if (realPoint.y != windowPoint.y) {
        context.resources.getIdentifier("navigation_bar_height", "dimen", "android").let { resourceId ->
            if (resourceId > 0) {
                return context.resources.getDimensionPixelSize(resourceId)
            }
        }
    }
    return 0
}

fun Context.showNotification(channelId: String, notificationId: Int, title: String, message: String, intent: Intent) {

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is used there;
    // older versions use a one-shot intent instead.
    val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_ONE_SHOT

    val pendingIntent = PendingIntent.getActivity(/*context = */this, /*requestCode = */0, intent, pendingIntentFlag)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary)

    // Channels exist only from Android O; creating one with an existing id does not change most of
    // its settings, so calling this on every notification is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val mChannel = NotificationChannel(channelId , /*name = */getString(com.b01t.progresstracker.R.string.scheduled_notification), /*importance = */NotificationManager.IMPORTANCE_DEFAULT)
        mChannel.description = getString(com.b01t.progresstracker.R.string.scheduled_notification)
        mChannel.enableLights(true)
        mChannel.lightColor = Color.BLUE
        mChannel.enableVibration(true)
        mChannel.setShowBadge(/*showBadge = */true)
        notificationManager.createNotificationChannel(mChannel)
    }
    val notificationBuilder = NotificationCompat.Builder(/*context = */this, channelId)
        .setSmallIcon(com.b01t.progresstracker.R.mipmap.ic_launcher_round)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setColor(colorPrimary)
        .setContentIntent(pendingIntent)

    // Posting with the same notificationId replaces the earlier notification instead of adding
    // another.
    notificationManager.notify(notificationId, notificationBuilder.build())
}

fun deleteTokenIfAdsRemoved() {
    val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (removeAds) {
        // Deleting the messaging token stops pushes addressed to this device's old token.
        FirebaseMessaging.getInstance().deleteToken()
    }
}

fun minutesUntilNextReminder(): Long {
    val currentCal = Calendar.getInstance()
    val firstTimeCal = Calendar.getInstance()
    val secondTimeCal = Calendar.getInstance()

    // Set time for 9:00 AM
    firstTimeCal.set(Calendar.HOUR_OF_DAY, 9)
    firstTimeCal.set(Calendar.MINUTE, 0)
    firstTimeCal.set(Calendar.SECOND, 0)

    // Set time for 9:00 PM
    secondTimeCal.set(Calendar.HOUR_OF_DAY, 21)
    secondTimeCal.set(Calendar.MINUTE, 0)
    secondTimeCal.set(Calendar.SECOND, 0)

    val now = currentCal.time
    val nextEventTime = firstTimeCal.time
    val nextNextEventTime = secondTimeCal.time

    // Targets are 9:00 and 21:00 of the current day; at 8:30 this returns 30, at 10:00 it returns
    // 660.
    val diffInMillis = if (nextEventTime.time - now.time > 0) {
        nextEventTime.time - now.time
    } else {
        // If 9:00 AM has passed, calculate time until 9:00 PM
        nextNextEventTime.time - now.time

    }
    return TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
}

fun Context.isInstalledFromStore(): Boolean {

    val systemStoresList = arrayListOf<String>(
        "com.android.vending", // Play Store
        "com.google.android.feedback", // Play Store
        "com.sec.android.app.samsungapps", // galaxy store
        "com.realmestore.app", // realme
        "com.amazon.venezia", // Amazon store
        "vivo",
        "xiaomi",
        "com.heytap.market", // Oppo
    )

    // The safe-call chain makes a null installer give false; matching is a case-sensitive
    // substring test, so any installer name containing an entry such as "vivo" counts.
    val isInstalledPlayStore = packageManager?.getInstallerPackageName(packageName)
        ?.let { installer ->
            systemStoresList.filter { installer.contains(it, false) }
        }
        ?.isNotEmpty() == true

    return isInstalledPlayStore
}
