/*
 * Checks that the launcher screen shows the app name and version, then that following the app's
 * start sequence reaches the dashboard with its heading.
 */
package com.b01t.progresstracker

import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.activities.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = freshApp()

    @Test
    fun splashShowsNameAndVersionThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // texts keeps only shown, non-blank TextView strings, so both labels must be visible on
        // the splash.
        assertTrue(texts(splash).containsAll(listOf("Progress Tracker", "Version 1.0")))
        val main = startApp()
        assertTrue(texts(main).contains("Project Tracker"))
    }
}
