/*
 * Robolectric tests of the start-up ad check. A local MockWebServer answers the app-key ad query
 * with a "status changed" body and serves a generated PNG as its logo. One test follows the
 * redirect to DemoActivity and tries its install button, skip button and back press. The other
 * test stores the remove-ads flag first and checks that the same answer no longer finishes the
 * main screen. Each answer's description carries the running call count, so the tests can tell
 * which response was stored.
 */
package com.b01t.progresstracker

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.dialogs.readAdDataFile
import com.b01t.progresstracker.TestSupport.follow
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.DemoActivity
import com.b01t.progresstracker.activities.MainActivity
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AppRedirectTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server and
     * adCalls starts at 0.
     */
    private val server = MockWebServer()
    /**
     * Embedded in each ad body, so the first answer reads "answer 1" and the second "answer 2".
     */
    private var adCalls = 0

    @Before
    fun setUp() {
        freshApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Real PNG bytes, so the logo download decodes to a drawable; the demo screen waits for
        // that drawable below.
        val logo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.startsWith("/app/getAds?appKey=com.b01t.progresstracker")) {
                    adCalls++
                    MockResponse().setBody("""{"isStatusChanged":true,"changeStatus":{
                        "appLogo":"http://127.0.0.1:8089/logo.png","description":"Plan your week, answer $adCalls",
                        "buttonText":"Week Planner##Install","playStoreUrl":"market://details?id=com.example.planner"}}""")
                } else if (request.path == "/logo.png") {
                    MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(logo))
                } else MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 8089)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun changedStatusOpensDemoWhoseSkipReturnsWithoutAnotherRedirect() {
        val main = startApp()
        // A changed status makes the main screen start the demo screen and finish itself.
        waitUntil { main.isFinishing }
        // The stored file holds the JSON of the answer, parsed back with Gson to confirm the first
        // response was kept.
        val stored = Gson().fromJson(readAdDataFile(main), AdDataResponse::class.java)
        assertTrue(stored.isStatusChanged)
        assertEquals("Plan your week, answer 1", stored.changeStatus!!.description)
        // peek leaves the intent queued for follow, and the intent is kept to rebuild the demo
        // screen at the end.
        val toDemo = shadowOf(main).peekNextStartedActivity()
        val demo = follow(main, DemoActivity::class.java)
        // buttonText "Week Planner##Install" shows as a name and a button label, split at "##".
        assertTrue(texts(demo).containsAll(listOf("Week Planner", "Plan your week, answer 1", "Install")))
        waitUntil { demo.findViewById<ImageView>(R.id.ivLogo).drawable != null }

        demo.findViewById<View>(R.id.tvNavigate).performClick()
        // nextStartedActivity takes the store intent off the queue, so the skip's intent is the
        // next one.
        val store = shadowOf(demo).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.planner", store.dataString)

        demo.findViewById<View>(R.id.tvSkip).performClick()
        val again = follow(demo, MainActivity::class.java)
        // The comeFromDemo extra is what the returning main screen carries; the checks below show
        // that it stays open.
        assertTrue(again.intent.hasExtra("comeFromDemo"))
        // The second answer still says changed; once it is stored, let its callback run.
        waitUntil { readAdDataFile(again).contains("answer 2") }
        // Short sleeps with main-looper idling give the second answer's callback time to run; a
        // second redirect would finish the screen.
        repeat(10) { Thread.sleep(20); idle() }
        assertFalse(again.isFinishing)

        // Back on the demo screen closes the app.
        val demoAgain = Robolectric.buildActivity(DemoActivity::class.java, toDemo).setup().get()
        demoAgain.onBackPressed()
        assertTrue(demoAgain.isFinishing)
    }

    @Test
    fun changedStatusDoesNotRedirectOnceAdsAreRemoved() {
        // Paid is set by test code here: the billing stand-in never answers paid.
        AppPref.getInstance().sharedPreferences.edit().putBoolean("REMOVE_ADS_KEY", true).apply()
        val main = startApp()
        // Waits until the single ad query has been answered and its body stored.
        waitUntil { adCalls == 1 && readAdDataFile(main).contains("answer 1") }
        repeat(10) { Thread.sleep(20); idle() }
        // The answer says changed, but with ads removed the main screen must not finish.
        assertFalse(main.isFinishing)
    }
}
