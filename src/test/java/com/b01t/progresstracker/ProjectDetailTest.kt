/*
 * Checks the project detail screen: the header values derived from a project and its tasks, the
 * three task tabs and the add button, the progress recomputed on resume, and the tabs restored
 * after recreation. Projects and tasks are written straight to the DAO before the app starts.
 * openDetail then clicks a row of the dashboard's recent list and opens the activity that click
 * started. It returns the controller, so tests can pause, resume or recreate the screen.
 */
package com.b01t.progresstracker

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.layout
import com.b01t.progresstracker.TestSupport.open
import com.b01t.progresstracker.TestSupport.row
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.*
import com.b01t.progresstracker.datalayers.database.ProjectTable
import com.b01t.progresstracker.datalayers.database.TaskTable
import com.b01t.progresstracker.utils.view.ArcSeekBar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProjectDetailTest {
    @Before
    fun setUp() = freshApp()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Uses the same day format as the screen's date fields. A Long is accepted because
     * DateFormat.format takes any Number as epoch milliseconds.
     */
    private fun dayOf(millis: Long) = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(millis)

    /**
     * Inserts a task named after its percentage and returns the new row id; the tests pass parent
     * 0 for a top-level task.
     */
    private fun task(project: Int, percent: Int, parent: Int = 0) =
        dao().insertTask(TaskTable(projectId = project, subTaskId = parent, taskName = "Task $percent",
            taskProcessPercentage = percent)).toInt()

    /** Opens the detail of the recent project at [position] on the dashboard, keeping its lifecycle. */
    private fun openDetail(main: MainActivity, position: Int): ActivityController<ProjectDetailActivity> {
        val recent = main.findViewById<RecyclerView>(R.id.rvProjectListWithAd)
        // The list fills asynchronously, so the test waits until the wanted row exists before
        // clicking it.
        waitUntil { recent.adapter!!.itemCount > position }
        row(recent, position).performClick()
        return open(main, ProjectDetailActivity::class.java)
    }

    /**
     * Checks every header field against the project. Days left and per-day work are passed in as
     * expected text, because they depend on the dates.
     */
    private fun assertShows(detail: Activity, project: ProjectTable, percent: Int, days: String, perDay: String,
                            description: String, star: Int) {
        assertEquals(project.projectName, text(detail, R.id.tvTitle))
        assertEquals(percent, detail.findViewById<ArcSeekBar>(R.id.seekArc).progress)
        assertEquals("  $percent% \nCompleted", text(detail, R.id.tvProjectProgress))
        assertEquals(dayOf(project.projectStartDate), text(detail, R.id.tvDateStartDate))
        assertEquals(dayOf(project.projectDeadlineDate), text(detail, R.id.tvDateEndDate))
        assertEquals(days, text(detail, R.id.tvDayLeft))
        assertEquals(perDay, text(detail, R.id.tvPerDayWork))
        assertEquals(description, text(detail, R.id.tvDescription))
        // The star icon is compared by the drawable resource it was created from.
        assertEquals(star, shadowOf(detail.findViewById<ImageView>(R.id.ivFavoriteProject).drawable).createdFromResId)
    }

    @Test
    fun detailShowsProgressDatesDaysLeftWorkPerDayDescriptionAndStar() {
        val started = addProject("Started", star = true, description = "Fence posts")
        task(started.id, 60)
        task(started.id, 20)
        val future = addProject("Future", startOffsetDays = 5, deadlineOffsetDays = 25)
        val main = startApp()

        // Started: tasks at 60 and 20 give 40%, and the remaining 60% over 10 days is 6.00 % per
        // day. Future: a start in 5 days and a deadline in 25 give 20 days and 100 / 20 = 5.00.
        // The later-added project sits at position 0.
        assertShows(openDetail(main, 1).get(), started, 40, "10 Days left", "6.00 % per day", "Fence posts",
            R.drawable.ic_star_with_fill)
        // Not started yet: days and work are counted from the start date.
        assertShows(openDetail(main, 0).get(), future, 0, "20 Days left", "5.00 % per day", "No description",
            R.drawable.ic_star_without_fill)
    }

    @Test
    fun taskTabsShowAllCompletedPendingAndAddOpensNewTask() {
        val project = addProject("House")
        task(project.id, 100)
        task(project.id, 50)
        val detail = openDetail(startApp(), 0).get()
        val pager = detail.findViewById<ViewPager2>(R.id.vpTask)
        val icon = detail.findViewById<ImageView>(R.id.ivProject)
        // Each entry holds the tab id, the pager page, the icon and the expected names. A List
        // destructures through component1 to component4, so tab and names need casts.
        for ((tab, index, iconRes, names) in listOf(
                listOf(R.id.ivCompleteProject, 1, R.drawable.ic_task_complete, listOf("Task 100")),
                listOf(R.id.ivPendingProject, 2, R.drawable.ic_task_pending, listOf("Task 50")),
                listOf(R.id.ivAllProject, 0, R.drawable.ic_task_all_task, listOf("Task 50", "Task 100")))) {
            detail.findViewById<View>(tab as Int).performClick()
            assertEquals(index, pager.currentItem)
            assertEquals(iconRes, shadowOf(icon.drawable).createdFromResId)
            // Lays the screen out so the pager creates the page fragment. ViewPager2 tags that
            // fragment "f" plus its item id, which is the page index here.
            layout(detail)
            val rows = detail.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
                .findViewById<RecyclerView>(R.id.recyclerView)
            // Newer tasks come first, so the all tab lists Task 50 before Task 100.
            waitUntil { rows.adapter!!.itemCount == (names as List<*>).size }
            assertEquals(names, (0 until rows.adapter!!.itemCount).map {
                row(rows, it).findViewById<TextView>(R.id.tvTaskName).text.toString()
            })
        }

        detail.findViewById<View>(R.id.ivAdd).performClick()
        // The add button must start CreateNewTaskActivity with the project id and the deadline in
        // dayOf's format.
        val newTask = shadowOf(detail).nextStartedActivity
        assertEquals(CreateNewTaskActivity::class.java.name, newTask.component?.className)
        assertEquals(project.id, newTask.getIntExtra("projectId", 0))
        assertEquals(dayOf(project.projectDeadlineDate), newTask.getStringExtra("endDateActivity"))
    }

    @Test
    fun progressIsRecomputedOnResumeAsTheAverageOfTheProjectsTopLevelTasks() {
        val project = addProject("Shed", progress = 90)
        val other = addProject("Other", progress = 10)
        // Shed is at position 1, since Other was added after it.
        val controller = openDetail(startApp(), 1)
        // No tasks yet: the stored 90% is reset.
        assertEquals(0, dao().getProjectDetails(project.id).projectProcessPercentage)

        val first = task(project.id, 100)
        task(project.id, 50)
        task(project.id, 34)
        // A sub-task of the first task and a task of another project must not count toward Shed's
        // average.
        task(project.id, 0, parent = first)
        task(other.id, 100)
        val observers = (controller.get().lifecycle as LifecycleRegistry).observerCount
        controller.pause().resume()
        // Resuming recomputes through the same observers: none is added.
        assertEquals(observers, (controller.get().lifecycle as LifecycleRegistry).observerCount)
        // Only the top-level tasks 100, 50 and 34 count: 184 / 3 = 61 with integer division. Other
        // keeps its stored 10 despite its 100% task, because only the shown project is recomputed.
        assertEquals(61, dao().getProjectDetails(project.id).projectProcessPercentage)
        assertEquals(10, dao().getProjectDetails(other.id).projectProcessPercentage)
        assertEquals("  61% \nCompleted", text(controller.get(), R.id.tvProjectProgress))
        assertEquals(61, controller.get().findViewById<ArcSeekBar>(R.id.seekArc).progress)
    }

    @Test
    fun taskTabsComeBackAfterTheScreenIsRecreated() {
        val project = addProject("House")
        task(project.id, 100)
        val controller = openDetail(startApp(), 0)
        controller.get().findViewById<View>(R.id.ivCompleteProject).performClick()
        layout(controller.get())
        // Recreation rebuilds the activity and its pager; the completed page fragment "f1" must
        // come back and show Task 100 again.
        controller.recreate()
        idle()
        layout(controller.get())
        val rows = controller.get().supportFragmentManager.findFragmentByTag("f1")!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.adapter?.itemCount == 1 }
        assertEquals("Task 100", row(rows, 0).findViewById<TextView>(R.id.tvTaskName).text.toString())
    }
}
