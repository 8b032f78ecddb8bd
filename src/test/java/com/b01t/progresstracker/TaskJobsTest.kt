/*
 * Exercises the task screens end to end: creating tasks and nested sub-tasks, editing them from
 * row menus, deleting with a confirmation step, and the task detail's tabs and level stack. Tests
 * seed rows straight through the DAO, then open each screen by following the intent the last click
 * started, so every open must come right after its click. The progress assertions trace parents as
 * the integer mean of their direct children and the project as the mean of its top-level tasks.
 * Room's live queries answer off the main thread, so list and text checks go through waitUntil,
 * which idles and polls for up to five seconds.
 */
package com.b01t.progresstracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.formatFullDate
import app.tasks.ui.TaskDetailsFragment
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.open
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.TaskScreens.names
import com.b01t.progresstracker.TaskScreens.openProject
import com.b01t.progresstracker.TaskScreens.page
import com.b01t.progresstracker.TaskScreens.progress
import com.b01t.progresstracker.TaskScreens.row
import com.b01t.progresstracker.TaskScreens.save
import com.b01t.progresstracker.TaskScreens.settle
import com.b01t.progresstracker.TaskScreens.subPage
import com.b01t.progresstracker.TaskScreens.task
import com.b01t.progresstracker.TaskScreens.top
import com.b01t.progresstracker.activities.CreateNewTaskActivity
import com.b01t.progresstracker.activities.ProjectDetailActivity
import com.b01t.progresstracker.activities.TaskDetailsActivity
import com.b01t.progresstracker.datalayers.database.TaskTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** Jobs 9-12: create, edit, delete tasks and sub-tasks, and the task detail screen. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @Before
    fun setUp() = freshApp()

    @Test
    fun createTaskThenSubTaskAndSubSubTaskUpdatesEachParent() {
        // addProject's defaults put the start one day back and the deadline ten days ahead; the
        // new-task form must prefill exactly those two dates.
        val project = addProject("Alpha")
        val detail = openProject()
        detail.get().findViewById<View>(R.id.ivAdd).performClick()
        val form = open(detail.get(), CreateNewTaskActivity::class.java).get()
        assertEquals(formatFullDate(project.projectStartDate), text(form, R.id.tvDateStartDate))
        assertEquals(formatFullDate(project.projectDeadlineDate), text(form, R.id.tvDateEndDate))

        // Saving before a name is typed must show tvEmptyProject, insert nothing and leave the
        // form open.
        form.findViewById<View>(R.id.btSave).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tvEmptyProject).visibility)
        assertTrue(dao().getTaskData().isEmpty())
        assertFalse(form.isFinishing)

        // Start is today plus 1 and end is today plus 20, so the form counts 20 - 1 = 19 days
        // between them.
        val start = pick(form, R.id.tvDateStartDate, 1)
        val end = pick(form, R.id.tvDateEndDate, 20)
        assertEquals("19 Days left", text(form, R.id.tvDayLeft))
        form.findViewById<TextView>(R.id.edtDescription).text = "Wireframes"
        save(form, "Design", 40)
        // single() also proves the empty save stored nothing; a task added from the project level
        // gets subTaskId 0, the same parent value the seeded top-level tasks use.
        val design = dao().getTaskData().single()
        assertEquals(listOf(0, 40, "Wireframes"), listOf(design.subTaskId, design.taskProcessPercentage, design.projectDescription))
        // Dates are compared as formatted days because pick returns millis that carry the current
        // time of day.
        assertEquals(formatFullDate(start), formatFullDate(design.startingDate))
        assertEquals(formatFullDate(end), formatFullDate(design.deadlineDate))
        // The header relies on pausing and resuming the detail screen to reload; 40 is the mean of
        // its one task.
        detail.pause().resume()
        assertTrue(texts(detail.get()).contains("  40% \nCompleted"))

        row(page(detail.get(), 0), 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java).get()
        // The add icon is read from the top TaskDetailsFragment, since each task level is its own
        // fragment on the task screen.
        top(taskScreen).requireView().findViewById<View>(R.id.ivAdd).performClick()
        val subForm = open(taskScreen, CreateNewTaskActivity::class.java).get()
        assertEquals(formatFullDate(design.startingDate), text(subForm, R.id.tvDateStartDate))
        save(subForm, "Sketch", 80)
        // With one child at 80 the parent shows 80, not its own 40, because a parent's percentage
        // is the mean of its children.
        assertEquals(80, progress(design.taskId))

        // Clicking a sub-task row pushes a new level; idle lets that fragment transaction commit
        // before top picks the last level.
        row(subPage(top(taskScreen), 0), 0).performClick()
        idle()
        val nested = top(taskScreen)
        assertEquals("Sketch", (nested.requireView().findViewById<TextView>(R.id.tvTitle)).text.toString())
        nested.requireView().findViewById<View>(R.id.ivAdd).performClick()
        save(open(taskScreen, CreateNewTaskActivity::class.java).get(), "Line", 20)

        val byName = dao().getTaskData().associateBy { it.taskName }
        assertEquals(design.taskId, byName.getValue("Sketch").subTaskId)
        assertEquals(byName.getValue("Sketch").taskId, byName.getValue("Line").subTaskId)
        // Line at 20 makes Sketch 20 as its only child, and Sketch in turn makes Design 20, so one
        // save updates the whole chain.
        assertEquals(listOf(20, 20, 20), listOf("Design", "Sketch", "Line").map { byName.getValue(it).taskProcessPercentage })
        // The nested header updates through a live query, hence the wait rather than an immediate
        // check.
        waitUntil { texts(nested.requireView()).contains("  20% \nCompleted") }
        detail.pause().resume()
        // The project's percentage is the mean of its one top-level task, Design, at 20.
        assertEquals(20, dao().getProjectDetails(project.id).projectProcessPercentage)
    }

    @Test
    fun editFromRowMenusFillsTheFormLocksParentsSeekBarAndUpdatesParents() {
        val project = addProject("Alpha")
        // B's children at 100, 50 and 0 average (100 + 50 + 0) / 3 = 50, matching B's own stored
        // value.
        val a = task(project.id, 0, "A", 30)
        val b = task(project.id, 0, "B", 50, "Build it")
        task(project.id, b.taskId, "B1", 100)
        task(project.id, b.taskId, "B2", 50)
        task(project.id, b.taskId, "B3", 0)
        val detail = openProject()
        val tasks = page(detail.get(), 0)
        // Row 0 is B, the later insert, so the task list shows the newest task first; ivMore
        // reveals the row's options.
        row(tasks, 0).findViewById<View>(R.id.ivMore).performClick()
        assertEquals(View.VISIBLE, row(tasks, 0).findViewById<View>(R.id.layoutOptions).visibility)
        row(tasks, 0).findViewById<View>(R.id.btnEdit).performClick()
        val form = open(detail.get(), CreateNewTaskActivity::class.java).get()
        assertEquals(listOf("Edit Task", "B", "Build it", formatFullDate(b.startingDate), formatFullDate(b.deadlineDate)),
            listOf(R.id.tvTitle, R.id.edtTaskName, R.id.edtDescription, R.id.tvDateStartDate, R.id.tvDateEndDate).map { text(form, it) })
        val seekBar = form.findViewById<SeekBar>(R.id.sbTaskProgress)
        // B has sub-tasks, so its progress is derived: the seek bar hides its thumb with alpha 0
        // and swallows touches, returning true while progress stays at 50.
        assertEquals(0, seekBar.thumb.alpha)
        assertTrue(seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
        assertEquals(50, seekBar.progress)
        form.findViewById<TextView>(R.id.edtTaskName).text = "B renamed"
        form.findViewById<View>(R.id.btSave).performClick()
        // The wait covers both the form finishing and the list's live query delivering the renamed
        // row.
        waitUntil { form.isFinishing && texts(row(tasks, 0)).contains("B renamed") }
        assertEquals(30, progress(a.taskId))

        row(tasks, 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java).get()
        val subTasks = subPage(top(taskScreen), 0)
        // Row 2 is B1, the first of the three inserts, again newest first.
        assertEquals(listOf("B1", "100%"), texts(row(subTasks, 2)))
        row(subTasks, 2).findViewById<View>(R.id.rowToggle).performClick()
        assertEquals(View.VISIBLE, row(subTasks, 2).findViewById<View>(R.id.actionsLayout).visibility)
        row(subTasks, 2).findViewById<View>(R.id.editButton).performClick()
        val subForm = open(taskScreen, CreateNewTaskActivity::class.java).get()
        assertEquals("B1", text(subForm, R.id.edtTaskName))
        // B1 has no children, so its thumb stays fully opaque at 255 and its progress can be set.
        assertEquals(255, subForm.findViewById<SeekBar>(R.id.sbTaskProgress).thumb.alpha)
        save(subForm, "B1", 20)
        waitUntil { texts(row(subTasks, 2)).contains("20%") }
        // B becomes (20 + 50 + 0) / 3 = 70 / 3 = 23 by integer division.
        assertEquals((20 + 50 + 0) / 3, progress(b.taskId))
        waitUntil { texts(top(taskScreen).requireView()).contains("  23% \nCompleted") }
        detail.pause().resume()
        // After the reload the project is (30 + 23) / 2 = 53 / 2 = 26.
        assertEquals((30 + 23) / 2, dao().getProjectDetails(project.id).projectProcessPercentage)
    }

    @Test
    fun deleteAsksFirstAndRefusesTasksThatHaveSubTasks() {
        val project = addProject("Alpha")
        // The tree is A alone, and B with children B1 and B2, where B1 has its own child B1a.
        task(project.id, 0, "A", 30)
        val b = task(project.id, 0, "B", 50)
        val b1 = task(project.id, b.taskId, "B1", 50)
        task(project.id, b1.taskId, "B1a", 50)
        task(project.id, b.taskId, "B2", 50)
        val detail = openProject()
        val tasks = page(detail.get(), 0)
        // Row 0 is B, which has sub-tasks, so delete only shows the refusal; row 1 is A, which is
        // childless, so it asks and then deletes.
        deleteRow(row(tasks, 0), R.id.ivMore, R.id.btnDelete)
        refuse()
        deleteRow(row(tasks, 1), R.id.ivMore, R.id.btnDelete)
        confirm()
        waitUntil { tasks.adapter!!.itemCount == 1 }
        assertEquals(listOf("B", "B1", "B1a", "B2"), dao().getTaskData().map { it.taskName })
        assertEquals(50, dao().getProjectDetails(project.id).projectProcessPercentage)

        row(tasks, 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java).get()
        val subTasks = subPage(top(taskScreen), 0)
        // On B's sub-task list, row 1 is B1, refused because of B1a, and row 0 is B2, which is
        // deleted.
        deleteRow(row(subTasks, 1), R.id.rowToggle, R.id.deleteButton)
        refuse()
        deleteRow(row(subTasks, 0), R.id.rowToggle, R.id.deleteButton)
        confirm()
        waitUntil { subTasks.adapter!!.itemCount == 1 }
        assertEquals(listOf("B", "B1", "B1a"), dao().getTaskData().map { it.taskName })
    }

    @Test
    fun editedTaskSpreadsOnlyItsRemainingProgressOverNewDates() {
        val project = addProject("Alpha")
        task(project.id, 0, "A", 40)
        val detail = openProject()
        val tasks = page(detail.get(), 0)
        row(tasks, 0).findViewById<View>(R.id.ivMore).performClick()
        row(tasks, 0).findViewById<View>(R.id.btnEdit).performClick()
        val form = open(detail.get(), CreateNewTaskActivity::class.java).get()
        pick(form, R.id.tvDateEndDate, 20)
        assertEquals("20 Days left", text(form, R.id.tvDayLeft))
        assertEquals("3.00 % per day", text(form, R.id.tvPerDayWork))
    }

    @Test
    fun taskScreenComesBackWholeAfterItIsRecreated() {
        val project = addProject("Alpha")
        val t = task(project.id, 0, "Launch", 50)
        task(project.id, t.taskId, "Done part", 100)
        val detail = openProject()
        row(page(detail.get(), 0), 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java)
        assertEquals(listOf("Done part"), names(subPage(top(taskScreen.get()), 0)))
        taskScreen.recreate()
        idle()
        val levels = taskScreen.get().supportFragmentManager.fragments.filterIsInstance<TaskDetailsFragment>()
        // Exactly one level after recreate means the restored fragment is not joined by a second
        // one added when the rebuilt activity starts.
        assertEquals(1, levels.size)
        assertEquals("Launch", levels[0].requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("Done part"), names(subPage(levels[0], 0)))
    }

    /**
     * The two list kinds name their menus differently: ivMore with btnDelete on task rows,
     * rowToggle with deleteButton on sub-task rows.
     */
    private fun deleteRow(row: View, menu: Int, delete: Int) {
        row.findViewById<View>(menu).performClick()
        row.findViewById<View>(delete).performClick()
    }

    /** The "cannot delete" dialog: OK closes it and nothing is deleted. */
    private fun refuse() {
        // Counting before the click gives the baseline that the last check compares against.
        val before = dao().getTaskData().size
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Cannot delete"))
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(before, dao().getTaskData().size)
    }

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Are you sure you want to delete this task?"))
        // Clicking tvDelete only starts the deletion; callers wait on the adapter count, which
        // drops once the live query answers.
        dialog.findViewById<View>(R.id.tvDelete).performClick()
    }

    @Test
    fun taskDetailShowsTheTaskFiltersSubTasksAndMovesBetweenLevels() {
        val project = addProject("Alpha")
        val t = task(project.id, 0, "Launch", 50, "Plan the launch")
        task(project.id, t.taskId, "Done part", 100)
        task(project.id, t.taskId, "Open part", 0)
        val detail = openProject()
        row(page(detail.get(), 0), 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java)
        val screen = top(taskScreen.get())
        val view = screen.requireView()
        assertTrue(texts(view).containsAll(listOf("Launch", "  50% \nCompleted", formatFullDate(t.startingDate),
            formatFullDate(t.deadlineDate), "Plan the launch")))

        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        // Pages are all, completed and pending at positions 0, 1 and 2; the complete icon moves
        // the pager to page 1, which lists only the 100% sub-task.
        view.findViewById<View>(R.id.ivCompleteProject).performClick()
        assertEquals(listOf("Done part"), names(subPage(screen, 1)))
        assertEquals(R.drawable.ic_task_complete, tabIcon(view))
        view.findViewById<View>(R.id.ivPendingProject).performClick()
        assertEquals(listOf("Open part"), names(subPage(screen, 2)))
        assertEquals(R.drawable.ic_task_pending, tabIcon(view))
        // Setting currentItem directly scrolls the pager; settle lets the scroll finish before the
        // icon is read.
        pager.currentItem = 0
        settle(taskScreen.get())
        assertEquals(R.drawable.ic_task_all_task, tabIcon(view))
        // The all page shows both sub-tasks, newest insert first.
        assertEquals(listOf("Open part", "Done part"), names(subPage(screen, 0)))

        // A level that is left takes its screen's observers with it.
        val observers = (taskScreen.get().lifecycle as LifecycleRegistry).observerCount
        row(subPage(screen, 0), 0).performClick()
        idle()
        val nested = top(taskScreen.get())
        assertNotSame(screen, nested)
        assertEquals("Open part", nested.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Open part has no sub-tasks, so the nested level shows its empty layout.
        assertEquals(View.VISIBLE, nested.requireView().findViewById<View>(R.id.noDataLayout).visibility)
        // ivEnd on a nested level pops back to the level below instead of finishing the activity.
        nested.requireView().findViewById<View>(R.id.ivEnd).performClick()
        idle()
        assertSame(screen, top(taskScreen.get()))
        assertFalse(taskScreen.get().isFinishing)
        assertEquals(observers, (taskScreen.get().lifecycle as LifecycleRegistry).observerCount)

        row(subPage(screen, 0), 0).performClick()
        idle()
        // ivFile, unlike ivEnd, finishes the whole task screen even from a nested level.
        top(taskScreen.get()).requireView().findViewById<View>(R.id.ivFile).performClick()
        idle()
        assertTrue(taskScreen.get().isFinishing)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * createdFromResId reports the drawable resource the image was loaded from, so each tab's icon
     * can be compared by id.
     */
    private fun tabIcon(view: View) =
        shadowOf(view.findViewById<ImageView>(R.id.ivSelectedTab).drawable).createdFromResId

    /** Opens the date picker behind [viewId], picks today plus [days] and returns that day. */
    private fun pick(form: Activity, viewId: Int, days: Int): Long {
        // The day is today plus days, keeping the current time of day, which is why callers
        // compare formatted dates.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }
        form.findViewById<View>(viewId).performClick()
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Calendar months are zero-based, hence + 1; no part is zero-padded, so day 5 of the third
        // month reads 5-3- followed by the year.
        assertEquals("${day.get(Calendar.DAY_OF_MONTH)}-${day.get(Calendar.MONTH) + 1}-${day.get(Calendar.YEAR)}", text(form, viewId))
        return day.timeInMillis
    }
}

/** Steps through the task screens that the task tests share. */
internal object TaskScreens {
    /** Starts the app and opens the only project's detail from the dashboard's compact list. */
    fun openProject(): ActivityController<ProjectDetailActivity> {
        val main = startApp()
        // rvProjectListWithAd is the dashboard list; row 0 is the project the test added.
        row(main.findViewById(R.id.rvProjectListWithAd), 0).performClick()
        return open(main, ProjectDetailActivity::class.java)
    }

    /** The list of the project detail's task tab [position]. */
    fun page(activity: FragmentActivity, position: Int): RecyclerView {
        // Settle first, so the pager has created the page before it is looked up.
        settle(activity)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which with default
        // ids is the position; task pages sit in the activity's fragment manager.
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.recyclerView)
    }

    /** The list of a task detail's sub-task tab [position]. */
    fun subPage(fragment: Fragment, position: Int): RecyclerView {
        settle(fragment.requireActivity())
        // Sub-task pages are looked up in the level fragment's child fragment manager, where its
        // own pager keeps them.
        return fragment.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.recyclerView)
    }

    /** The task detail level on top of the task screen. */
    fun top(activity: FragmentActivity): TaskDetailsFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<TaskDetailsFragment>().last()

    /** Lets pagers finish scrolling and posted work run. */
    fun settle(activity: Activity) {
        // Advances the main looper's clock by one second and runs delayed work that falls due
        // within it, such as a pager's smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The names the list's rows show, top to bottom, once its live query has answered. */
    fun names(list: RecyclerView): List<String> {
        // An empty list times out here after five seconds rather than returning no names.
        waitUntil { list.adapter!!.itemCount > 0 }
        return (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }
    }

    fun row(list: RecyclerView, position: Int): View {
        // Waiting until the adapter has more than position items keeps the layout from looking up
        // a row that has not yet been delivered.
        waitUntil { list.adapter!!.itemCount > position }
        return TestSupport.row(list, position)
    }

    /** Types the name, sets the seek bar and saves; waits until the form has finished. */
    fun save(form: CreateNewTaskActivity, name: String, progress: Int) {
        form.findViewById<TextView>(R.id.edtTaskName).text = name
        form.findViewById<SeekBar>(R.id.sbTaskProgress).progress = progress
        form.findViewById<View>(R.id.btSave).performClick()
        waitUntil { form.isFinishing }
    }

    fun task(projectId: Int, parent: Int, name: String, progress: Int, description: String = ""): TaskTable {
        // Dates run from one day back to ten days ahead, like addProject's defaults.
        val now = System.currentTimeMillis()
        val task = TaskTable(0, projectId, parent, name, progress, now - TestSupport.DAY, now + 10 * TestSupport.DAY, description, 0)
        // Id 0 lets the insert assign one; the returned row id is copied back so the task can
        // serve as a parent.
        task.taskId = dao().insertTask(task).toInt()
        return task
    }

    /**
     * single() fails unless exactly one row has this id.
     */
    fun progress(taskId: Int) = dao().getTaskDetails(taskId).single().taskProcessPercentage
}
