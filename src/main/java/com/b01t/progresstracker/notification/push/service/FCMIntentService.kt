/*
 * Turns incoming Firebase push messages into local notifications. onMessageReceived stores a
 * channel id and a notification id in fields, then calls sendOtherNotification, which reads them,
 * so they must be set first. Title, body and an intent go to showNotification unless the
 * remove-ads preference is on.
 */
package com.b01t.progresstracker.notification.push.service

import android.annotation.SuppressLint
import android.content.Intent
import app.dialogs.showNotification
import com.b01t.progresstracker.activities.SplashActivity
import com.b01t.progresstracker.application.BaseApplication
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var channelId: String? = null
    private var notificationId = 0

    @SuppressLint("MissingPermission")
    private fun sendOtherNotification(message: RemoteMessage) {
        // Messages without a notification payload are dropped.
        if (message.notification == null) {
            return
        }
        val pushTitle = message.notification!!.title
        val pushMessage = message.notification!!.body
        var openSplash = true
        try {
            // If any caught error is thrown here, openSplash stays true, so the splash screen
            // intent is used by default.
            openSplash = BaseApplication.isAppActive()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
        val splashIntent: Intent? = if (openSplash) {
            Intent(applicationContext, SplashActivity::class.java)
        } else {
            null
        }
        // When openSplash is false, an empty Intent is passed instead.
        val resultIntent = splashIntent ?: Intent()
        // A true REMOVE_ADS_KEY preference suppresses every push notification, and a missing title
        // or body also skips it.
        val removeAds = AppPref.getInstance().get("REMOVE_ADS_KEY", false)!!
        if (!removeAds) {
            if (channelId != null && pushTitle != null && pushMessage != null) {
                showNotification(channelId!!, notificationId, pushTitle, pushMessage, resultIntent)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        try {
            // Seconds since the epoch modulo Int.MAX_VALUE: for example, 1,700,000,000,000 ms
            // gives 1,700,000,000, and messages within the same second share an id.
            notificationId = ((Date().time / 1000L) % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback id lies between 10 and 9008.
            notificationId = Random().nextInt(8999) + 10
        }
        sendOtherNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }
}
