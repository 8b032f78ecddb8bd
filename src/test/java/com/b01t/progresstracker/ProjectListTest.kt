/*
 * Checks the project list screen's three pages (all, completed, pending), its empty state and
 * buttons, the favourites screen, a project's move from pending to completed, and the list's
 * return after recreation. Projects go straight into the DAO with addProject. The screens update
 * asynchronously, so tests wait with waitUntil before reading rows. page() lays the screen out
 * first, so the pager has created the fragment, then finds it by ViewPager2's "f" plus index tag.
 */
package com.b01t.progresstracker

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.ProjectAdapter
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.follow
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.layout
import com.b01t.progresstracker.TestSupport.row
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.*
import com.b01t.progresstracker.datalayers.database.TaskTable
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The project list with its three tabs, and the favourites screen. */
@RunWith(RobolectricTestRunner::class)
class ProjectListTest {
    @Before
    fun setUp() = freshApp()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Names of every row, in adapter order.
     */
    private fun names(rows: RecyclerView): List<String> = (0 until rows.adapter!!.itemCount).map {
        row(rows, it).findViewById<TextView>(R.id.tvProjectName).text.toString()
    }

    /** The list on page [index] (all, completed, pending), once that page has been shown. */
    private fun page(list: ProjectListActivity, index: Int): RecyclerView {
        layout(list)
        return list.supportFragmentManager.findFragmentByTag("f$index")!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun openList(): ProjectListActivity {
        val main = startApp()
        click(main, R.id.tvAllProject)
        return follow(main, ProjectListActivity::class.java)
    }

    @Test
    fun tabsByIconAndBySwipeShowAllCompletedAndPending() {
        addProject("Done", progress = 100)
        addProject("Open", progress = 40)
        val list = openList()
        val pager = list.findViewById<ViewPager2>(R.id.vpProject)
        val icon = list.findViewById<ImageView>(R.id.ivProject)
        // Each entry holds the tab id, the expected page, the header icon and the pager
        // background. Tabs are clicked in this order, ending on All.
        val tabs = listOf(
            listOf(R.id.ivCompleteProject, 1, R.drawable.ic_project_complete, R.drawable.drawable_view_pager_complete_project_bg),
            listOf(R.id.ivPendingProject, 2, R.drawable.ic_project_pending, R.drawable.drawable_view_pager_pending_project_bg),
            listOf(R.id.ivAllProject, 0, R.drawable.ic_project_all_project, R.drawable.drawable_view_pager_all_project_bg))
        // Expected names per page; on the All page, the later-added Open comes first.
        val shown = mapOf(0 to listOf("Open", "Done"), 1 to listOf("Done"), 2 to listOf("Open"))
        for ((tab, index, iconRes, background) in tabs) {
            click(list, tab)
            assertEquals(index, pager.currentItem)
            assertEquals(iconRes, resId(icon))
            assertEquals(background, shadowOf(pager.background).createdFromResId)
            val rows = page(list, index)
            waitUntil { rows.adapter!!.itemCount == shown.getValue(index).size }
            assertEquals(shown.getValue(index), names(rows))
        }

        // A swipe to the left moves one page on; icon and background follow the page.
        layout(list)
        pager.beginFakeDrag()
        pager.fakeDragBy(-700f)
        pager.endFakeDrag()
        // The drag starts from page 0, where the tab loop ended. Idling two seconds lets the pager
        // settle before its page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, pager.currentItem)
        assertEquals(R.drawable.ic_project_complete, resId(icon))
        assertEquals(R.drawable.drawable_view_pager_complete_project_bg, shadowOf(pager.background).createdFromResId)
    }

    @Test
    fun emptyStateAddAndToolbarStarAndAddOpenTheirScreens() {
        val list = openList()
        // With no projects, the empty view shows instead of the pager and the add button.
        waitUntil { list.findViewById<View>(R.id.clEmptyList).isShown }
        assertFalse(list.findViewById<View>(R.id.vpProject).isShown)
        assertFalse(list.findViewById<View>(R.id.ivAdd).isShown)
        // The empty state's add and the toolbar star must each open their screen.
        click(list, R.id.clAddNewProject)
        follow(list, CreateNewProjectActivity::class.java)
        click(list, R.id.ivStarFavorite)
        follow(list, FavoriteProjectActivity::class.java)

        addProject("First")
        // Adding a project while the list is open must swap the empty view for the pager, after
        // which the toolbar add opens the form.
        waitUntil { list.findViewById<View>(R.id.vpProject).isShown }
        assertFalse(list.findViewById<View>(R.id.clEmptyList).isShown)
        click(list, R.id.ivAdd)
        follow(list, CreateNewProjectActivity::class.java)
    }

    @Test
    fun favouritesListStarredProjectsUnstarRemovesAndRowOpensDetail() {
        addProject("Plain")
        val first = addProject("Fav A", star = true)
        addProject("Fav B", star = true)
        val list = openList()
        click(list, R.id.ivStarFavorite)
        val favourites = follow(list, FavoriteProjectActivity::class.java)
        val rows = favourites.findViewById<RecyclerView>(R.id.rvFavoriteProject)
        waitUntil { rows.adapter!!.itemCount == 2 }
        // Only starred projects are listed, later-added first.
        assertEquals(listOf("Fav B", "Fav A"), names(rows))

        // Unstarring row 1, Fav A, removes it from the list and clears its flag in the DAO.
        row(rows, 1).findViewById<View>(R.id.ivStar).performClick()
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("Fav B"), names(rows))
        assertFalse(dao().getProjectDetails(first.id).isStar)
        assertEquals(listOf("Fav B"), dao().getProjectData().filter { it.isStar }.map { it.projectName })

        // A row click opens that project's detail screen.
        row(rows, 0).performClick()
        val detail = follow(favourites, ProjectDetailActivity::class.java)
        assertTrue(texts(detail).contains("Fav B"))

        // Unstarring the last favourite empties the list and shows the empty text.
        row(rows, 0).findViewById<View>(R.id.ivStar).performClick()
        waitUntil { rows.adapter!!.itemCount == 0 }
        assertTrue(texts(favourites).contains("No favorite projects"))
    }

    @Test
    fun projectReachingHundredLeavesPendingForCompleted() {
        val project = addProject("Well", progress = 99)
        val list = openList()
        click(list, R.id.ivPendingProject)
        val pending = page(list, 2)
        waitUntil { pending.adapter!!.itemCount == 1 }
        assertEquals("10 Days left", row(pending, 0).findViewById<TextView>(R.id.tvDaysRemaining).text.toString())

        // Its last task done: the detail screen stores 100% as it resumes.
        dao().insertTask(TaskTable(projectId = project.id, subTaskId = 0, taskProcessPercentage = 100))
        row(pending, 0).performClick()
        // Building and setting up the started detail screen resumes it. It then stores 100%, the
        // average of the project's single top-level task.
        Robolectric.buildActivity(ProjectDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        // The pending page must lose the row and then show its empty text.
        waitUntil { pending.adapter!!.itemCount == 0 }
        layout(list)
        assertTrue(texts(list).contains("No pending projects"))
        click(list, R.id.ivCompleteProject)
        val completed = page(list, 1)
        waitUntil { completed.adapter!!.itemCount == 1 }
        // A completed row shows Completed in place of days left and hides its deadline.
        assertEquals("Completed", row(completed, 0).findViewById<TextView>(R.id.tvDaysRemaining).text.toString())
        assertFalse(row(completed, 0).findViewById<View>(R.id.tvDeadline).isShown)

        // A row that showed the completed project and is reused for a pending one shows its deadline again.
        addProject("Next", progress = 10)
        val all = page(list, 0)
        waitUntil { all.adapter!!.itemCount == 2 }
        val adapter = all.adapter as ProjectAdapter
        // A holder is made by hand and bound first to position 1, the completed Well, then to
        // position 0, the newer pending Next. This checks that binding sets the deadline's
        // visibility both ways.
        val reused = adapter.createViewHolder(all, 0)
        adapter.bindViewHolder(reused, 1)
        assertEquals(View.GONE, reused.binding.tvDeadline.visibility)
        adapter.bindViewHolder(reused, 0)
        assertEquals(View.VISIBLE, reused.binding.tvDeadline.visibility)
    }

    @Test
    fun listComesBackWithItsTabsAfterTheScreenIsRecreated() {
        addProject("Done", progress = 100)
        addProject("Open", progress = 40)
        val main = startApp()
        // Opens the list from the dashboard's completed entry; page 1 must then hold Done.
        click(main, R.id.tvCompleteProject)
        val screen = Robolectric.buildActivity(ProjectListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { page(screen.get(), 1).adapter!!.itemCount == 1 }
        // After recreation, the restored page 1 fragment must show Done again.
        screen.recreate()
        idle()
        val completed = page(screen.get(), 1)
        waitUntil { completed.adapter!!.itemCount == 1 }
        assertEquals(listOf("Done"), names(completed))
    }
}
