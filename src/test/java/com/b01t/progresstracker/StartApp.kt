package com.b01t.progresstracker

import android.app.Activity
import android.os.Looper
import com.b01t.progresstracker.activities.SplashActivity
import com.b01t.progresstracker.serverad.AdServerStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not part of the test run): launches the launcher activity, follows
 * the activities the app itself starts, and prints the texts each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AdServerStandIn()
        server.start(8089)
        try {
            // Robolectric installs no content providers: the manifest's initializers run here.
            TestSupport.freshApp()
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            var next = shadowOf(activity).nextStartedActivity
            while (next?.component != null) {
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, next).setup().get()
                repeat(20) { Thread.sleep(100); TestSupport.idle() }
                show(activity)
                next = shadowOf(activity).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        TestSupport.texts(activity).forEach { println("  $it") }
    }
}
