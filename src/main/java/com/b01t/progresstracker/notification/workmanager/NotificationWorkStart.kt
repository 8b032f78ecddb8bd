/*
 * A WorkManager worker whose synchronous doWork posts one notification through showNotification,
 * on a channel id made from the package name.
 */
package com.b01t.progresstracker.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dialogs.getSplashIntent
import app.dialogs.showNotification
import com.b01t.progresstracker.R

/**
 * Shows the daily reminder; tapping it opens the app at the splash screen.
 */
class NotificationWorkStart(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // With a fixed notification id, each run replaces the previous reminder instead of adding
        // another.
        applicationContext.showNotification(
            applicationContext.packageName + "REMINDER",
            REMINDER_NOTIFICATION_ID,
            applicationContext.getString(R.string.app_name),
            applicationContext.getString(R.string.reminder_notification_message),
            applicationContext.getSplashIntent()
        )
        // doWork has no path to failure or retry.
        return Result.success()
    }

    companion object {
        private const val REMINDER_NOTIFICATION_ID = 1001
    }
}
