/*
 * Robolectric tests of MainActivity's dashboard. They cover the all, completed and pending counts,
 * the three newest projects in rvProjectListWithAd with an empty text when there are none, and
 * star toggling. They also cover the screens opened by the toolbar icons and counters, the buy and
 * no-connection dialogs, and the exit screen. Data is seeded with addProject and read back through
 * dao. Views update asynchronously, so most checks poll with waitUntil instead of asserting at
 * once.
 */
package com.b01t.progresstracker

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.follow
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.row
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.*
import com.common.module.storage.AppPref
import com.module.activities.ExitActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @Before
    fun setUp() = freshApp()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun recent(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvProjectListWithAd)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Reads the drawable resource id the star image was created from, through Robolectric's
     * shadow.
     */
    private fun starOf(row: View) = shadowOf(row.findViewById<ImageView>(R.id.ivStar).drawable).createdFromResId

    @Test
    fun countsAndThreeNewestProjectsOrEmptyView() {
        val main = startApp()
        // The empty-state text appears while no project exists.
        waitUntil { texts(main).contains("No projects yet") }
        // View all stays hidden until there is something to list.
        assertFalse(main.findViewById<View>(R.id.tvViewAll).isShown)

        // Four projects: two at 100% count as completed, while 40% and the default count as
        // pending, which gives 4, 2 and 2.
        addProject("Alpha", progress = 100)
        addProject("Beta", progress = 40)
        addProject("Gamma")
        addProject("Delta", progress = 100)
        // All, completed (100%) and pending counts.
        waitUntil { listOf(R.id.tvAllProject, R.id.tvCompleteProject, R.id.tvPendingProject)
            .map { text(main, it) } == listOf("4", "2", "2") }
        val list = recent(main)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Newest first: Delta, Gamma, Beta; Alpha, the oldest of the four, is left out.
        assertEquals(listOf("Delta", "Gamma", "Beta"), (0..2).map {
            row(list, it).findViewById<TextView>(R.id.tvProjectName).text.toString()
        })
        assertFalse(texts(main).contains("No projects yet"))
        waitUntil { main.findViewById<View>(R.id.tvViewAll).isShown }

        // Each change reaches the screen through the same observers: none is added per change.
        val observers = (main.lifecycle as LifecycleRegistry).observerCount
        addProject("Epsilon")
        waitUntil { text(main, R.id.tvAllProject) == "5" }
        assertEquals(observers, (main.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun starTapOnRecentRowTogglesThatProjectsStar() {
        val plain = addProject("Plain")
        val starred = addProject("Starred", star = true)
        val main = startApp()
        waitUntil { recent(main).adapter!!.itemCount == 2 }

        // The first tap on an already starred row takes its star off. The live query answers each
        // write later and rebinds the rows, so the rows are read once it has.
        row(recent(main), 0).findViewById<View>(R.id.ivStar).performClick()
        // Both the stored flag and the rebound row's drawable are awaited, since the row updates
        // only after the live query answers.
        waitUntil { !dao().getProjectDetails(starred.id).isStar &&
            starOf(row(recent(main), 0)) == R.drawable.ic_star_without_fill }

        // Row 1 is Plain, so this tap sets its star.
        row(recent(main), 1).findViewById<View>(R.id.ivStar).performClick()
        waitUntil { dao().getProjectDetails(plain.id).isStar &&
            starOf(row(recent(main), 1)) == R.drawable.ic_star_with_fill }
        // The second tap touched only its own row; Starred stays unstarred.
        assertFalse(dao().getProjectDetails(starred.id).isStar)
    }

    @Test
    fun recentRowOpensThatProjectsDetail() {
        addProject("First")
        val second = addProject("Second", description = "Second's notes")
        val main = startApp()
        waitUntil { recent(main).adapter!!.itemCount == 2 }
        // Row 0 is Second, the newest project, and its id must reach the detail screen.
        row(recent(main), 0).performClick()
        val detail = follow(main, ProjectDetailActivity::class.java)
        assertEquals(second.id, detail.intent.getIntExtra("projectId", 0))
        assertTrue(texts(detail).containsAll(listOf("Second", "Second's notes")))
    }

    @Test
    fun toolbarOpensSettingsNewProjectCalendarAndRateDialog() {
        val main = startApp()
        // follow takes each started activity in turn; the main screen stays open between clicks.
        click(main, R.id.ivEnd)
        follow(main, SettingActivity::class.java)
        click(main, R.id.ivAddNewProject)
        follow(main, CreateNewProjectActivity::class.java)
        click(main, R.id.ivCalendar)
        follow(main, CalendarActivity::class.java)

        click(main, R.id.ivRateHome)
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing)
        // Rate now closes the dialog and opens the store listing for the app's own package.
        rate.findViewById<View>(R.id.tvRateNow).performClick()
        assertFalse(rate.isShowing)
        val store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=com.b01t.progresstracker", store.dataString)
    }

    @Test
    fun buyAdFreeDialogWhenOnlineNoConnectionDialogWhenOffline() {
        val app = RuntimeEnvironment.getApplication()
        // An installer package and a validated network are set before start; with both, the in-app
        // icon is shown, as asserted below.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        // The VALIDATED capability is what marks the network as online here.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val main = startApp()
        assertTrue(main.findViewById<View>(R.id.ivInApp).isShown)

        click(main, R.id.ivInApp)
        val buy = ShadowDialog.getLatestDialog()
        assertTrue(buy.findViewById<View>(R.id.tvBuy).isShown)
        // Buy closes the dialog at once; the stored flag stays unpaid, read with default true so a
        // missing key would fail the check.
        buy.findViewById<View>(R.id.tvBuy).performClick()
        assertFalse(buy.isShowing)
        // The billing stand-in answers unpaid.
        assertFalse(AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", true))

        // Capabilities without VALIDATED count as offline, so the next tap opens the no-connection
        // dialog.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        click(main, R.id.ivInApp)
        val offline = ShadowDialog.getLatestDialog()
        assertTrue(offline.isShowing)
        assertTrue(offline.findViewById<View>(R.id.ivClose).isShown)
        // The offline dialog has no buy button, so the lookup returns null.
        assertEquals(null, offline.findViewById<View>(R.id.tvBuy))
    }

    @Test
    fun viewAllAndCountsOpenProjectListOnTheirTab() {
        addProject("Done", progress = 100)
        addProject("Open")
        val main = startApp()
        waitUntil { main.findViewById<View>(R.id.tvViewAll).isShown }
        // View all and the all count open tab 0, the completed count opens tab 1 and the pending
        // count opens tab 2.
        for ((id, tab) in listOf(R.id.tvViewAll to 0, R.id.tvAllProject to 0,
                R.id.tvCompleteProject to 1, R.id.tvPendingProject to 2)) {
            click(main, id)
            val list = follow(main, ProjectListActivity::class.java)
            assertEquals(tab, list.findViewById<ViewPager2>(R.id.vpProject).currentItem)
        }
    }

    @Test
    fun backOpensExitScreenNoReturnsYesLeaves() {
        val main = startApp()
        main.onBackPressed()
        // Back does not finish the main screen; it starts ExitActivity instead.
        assertFalse(main.isFinishing)
        val exit = follow(main, ExitActivity::class.java)
        exit.findViewById<View>(R.id.btnNo).performClick()
        // No finishes only the exit screen and leaves the main screen open.
        assertTrue(exit.isFinishing)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        val again = follow(main, ExitActivity::class.java)
        again.findViewById<View>(R.id.btnYes).performClick()
        // Yes finishes the exit screen.
        assertTrue(again.isFinishing)
    }
}
