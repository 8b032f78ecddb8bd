/*
 * Opens the settings screen from the dashboard toolbar and taps each row in turn, checking the
 * dialog, stored preference or started intent that row produces. All checks share one settings
 * activity and read started intents from its shadow queue, oldest first. Each row's intent must
 * therefore be read before the next row is tapped, or a later check would see it.
 */
package com.b01t.progresstracker

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.b01t.progresstracker.TestSupport.follow
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.activities.LicenseDetailActivity
import com.b01t.progresstracker.activities.SettingActivity
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() = freshApp()

    /**
     * Both the update dialog and the rate dialog are expected to open this same store listing URI.
     */
    private val storeListing = "market://details?id=com.b01t.progresstracker"

    @Test
    fun settingsRowsOpenTheirDialogsAndScreens() {
        // Granted, so the start's permission request leaves no intent among those checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = startApp()
        // The end icon is looked up inside tbMain, so the toolbar's icon is clicked rather than
        // another view with that id.
        main.findViewById<View>(R.id.tbMain).findViewById<View>(R.id.ivEnd).performClick()
        val settings = follow(main, SettingActivity::class.java)
        // tap idles the main looper after the click, so a dialog or activity start posted by the
        // click exists before the next check reads it.
        fun tap(id: Int) = settings.findViewById<View>(id).performClick().also { idle() }
        // started removes the next queued intent; the non-null return type makes it throw when
        // nothing was started, rather than return null.
        fun started(): Intent = shadowOf(settings).nextStartedActivity

        tap(R.id.llCheckUpdate)
        val update = ShadowDialog.getLatestDialog()
        update.findViewById<View>(R.id.tvUpdateNow).performClick()
        assertFalse(update.isShowing)
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(storeListing, it.dataString) }

        // Consent: the ads stand-in has no form to show, so nothing opens.
        tap(R.id.llConsent)
        // The raw shadow call is used here because started() would throw on the null this step
        // expects.
        assertNull(shadowOf(settings).nextStartedActivity)

        // Remove ads: the billing stand-in answers unpaid, and that answer is stored.
        tap(R.id.llInApp)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBuy).performClick()
        // Idling again lets the purchase answer reach the preferences before they are read.
        idle()
        val prefs = AppPref.getInstance().sharedPreferences
        assertTrue(prefs.contains("REMOVE_ADS_KEY"))
        // With a default of true, this passes only if a false value was actually stored.
        assertFalse(prefs.getBoolean("REMOVE_ADS_KEY", true))

        tap(R.id.llLicenses)
        val licences = follow(settings, LicenseDetailActivity::class.java)
        assertTrue(texts(licences).contains("License Credits"))
        assertEquals("file:///android_asset/license/licenses.html",
            shadowOf(licences.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)

        tap(R.id.llPrivacy)
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(settings.getString(R.string.privacy_policy_url), it.dataString) }

        tap(R.id.llRateApp)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRateNow).performClick()
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(storeListing, it.dataString) }

        tap(R.id.llShareApp)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(settings.getString(R.string.share_app_message) +
            "\n\nhttps://play.google.com/store/apps/details?id=com.b01t.progresstracker", send.getStringExtra(Intent.EXTRA_TEXT))

        tap(R.id.ivEnd)
        assertTrue(settings.isFinishing)
    }
}
