/*
 * Checks the app's notifications under Robolectric: the reminder work queued at start-up and the
 * notification its worker posts, push messages given to the messaging service, and the
 * notification permission request with its dialogs. Every test starts from freshApp() and reads
 * its results from WorkManager or from shadows of the notification manager and the activities. The
 * reminder test counts the queued work first. It then enqueues one more run of the same worker and
 * waits for it, so a notification is posted during the test.
 */
package com.b01t.progresstracker

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.dialogs.showPermissionDialog
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.SplashActivity
import com.b01t.progresstracker.notification.push.service.FCMIntentService
import com.b01t.progresstracker.notification.workmanager.NotificationWorkStart
import com.common.module.storage.AppPref
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @Before
    fun setUp() = freshApp()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * All notifications posted so far, as recorded by the shadow NotificationManager; tests use
     * single() or the list of titles to check the count as well as the content.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun reminderIsScheduledAtStartAndItsNotificationOpensSplash() {
        startApp()
        val workManager = WorkManager.getInstance(app)
        // WorkManager tags each request with its worker's class name, so this counts every request
        // for the reminder worker.
        assertEquals(1, workManager.getWorkInfosByTag(NotificationWorkStart::class.java.name).get().size)
        // Another start keeps the reminder that is waiting.
        startApp()
        assertEquals(1, workManager.getWorkInfosByTag(NotificationWorkStart::class.java.name).get().size)

        val run = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java).build()
        workManager.enqueue(run)
        // Polls until the extra run reports SUCCEEDED; notifications are read only after that.
        waitUntil { workManager.getWorkInfoById(run.id).get()?.state == WorkInfo.State.SUCCEEDED }
        val shown = notifications().single()
        assertEquals("Progress Tracker", title(shown))
        assertEquals(app.getString(R.string.reminder_notification_message), text(shown))
        // savedIntent is the Intent the PendingIntent wraps, so its target and extras are checked
        // without sending it.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("launchedFromNotif", false))
    }

    /**
     * Builds a RemoteMessage from string pairs and passes it straight to onMessageReceived of a
     * newly created service.
     */
    private fun push(vararg pairs: Pair<String, String>) {
        val bundle = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }
        Robolectric.buildService(FCMIntentService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun pushShowsANotificationOnlyForANotificationPayloadWhileAdsAreOn() {
        // The gcm.n keys give the message a notification part with this title and body.
        push("gcm.n.e" to "1", "gcm.n.title" to "Deadline soon", "gcm.n.body" to "Two projects end this week")
        val shown = notifications().single()
        assertEquals("Deadline soon", title(shown))
        assertEquals("Two projects end this week", text(shown))
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // A data-only message: the list of titles must stay as it was.
        push("offer" to "data only")
        assertEquals(listOf("Deadline soon"), notifications().map(::title))

        // Paid is set by test code here: the billing stand-in never answers paid.
        AppPref.getInstance().sharedPreferences.edit().putBoolean("REMOVE_ADS_KEY", true).apply()
        // The same kind of payload as the first push, now sent with REMOVE_ADS_KEY set, must add
        // nothing.
        push("gcm.n.e" to "1", "gcm.n.title" to "Later news", "gcm.n.body" to "Not shown")
        assertEquals(listOf("Deadline soon"), notifications().map(::title))
    }

    @Test
    fun notificationPermissionIsRequestedAtStartOnlyWhenNotGranted() {
        val main = startApp()
        // The first start must ask for POST_NOTIFICATIONS alone, with request code 1234.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertEquals(1234, request.requestCode)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, a fresh start makes no request at all.
        assertNull(shadowOf(startApp()).lastRequestedPermission)

        // Skip fades its own dialog out, even when the skip opens another one at once.
        showPermissionDialog(main, "Notifications", "Reminders", {}, {
            showPermissionDialog(main, "Storage", "Backups", {}, {})
        })
        // Read before the click, because the skip shows the second dialog, which then becomes the
        // latest.
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.tvSkip).performClick()
        val second = ShadowDialog.getLatestDialog()
        // Gives the fade-out started by the skip 300 ms of main-looper time before both dialogs
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)
    }
}
