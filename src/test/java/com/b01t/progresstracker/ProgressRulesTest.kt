/*
 * Checks how saving a task and switching task tabs update stored progress. A parent task holds the
 * integer average of its direct sub-tasks, and a project holds the average of its top-level tasks.
 * Only exactly 100% counts as completed. Tests build the task tree through task(), move through
 * the project and task screens by clicking rows and tabs, and read stored percentages back through
 * progress() or the DAO.
 */
package com.b01t.progresstracker

import android.view.View
import com.b01t.progresstracker.TaskScreens.names
import com.b01t.progresstracker.TestSupport.open
import com.b01t.progresstracker.TaskScreens.openProject
import com.b01t.progresstracker.TaskScreens.page
import com.b01t.progresstracker.TaskScreens.progress
import com.b01t.progresstracker.TaskScreens.row
import com.b01t.progresstracker.TaskScreens.save
import com.b01t.progresstracker.TaskScreens.settle
import com.b01t.progresstracker.TaskScreens.subPage
import com.b01t.progresstracker.TaskScreens.task
import com.b01t.progresstracker.TaskScreens.top
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.texts
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.CreateNewTaskActivity
import com.b01t.progresstracker.activities.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The progress rules the task jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ProgressRulesTest {
    @Before
    fun setUp() = freshApp()

    @Test
    fun saveAveragesEveryAncestorUpTheChainAndTheProjectAveragesTopLevelTasks() {
        val project = addProject("Alpha")
        // Tree: A at 70 and B at the top; B has B1 and B2; B1 has B1a and B1b. Only B1b is edited,
        // so every other value shows whether the save reached it.
        val a = task(project.id, 0, "A", 70)
        val b = task(project.id, 0, "B", 12)
        val b1 = task(project.id, b.taskId, "B1", 17)
        val b2 = task(project.id, b.taskId, "B2", 7)
        val b1a = task(project.id, b1.taskId, "B1a", 10)
        task(project.id, b1.taskId, "B1b", 25)
        val detail = openProject()
        // Lists show newer rows first, as the pending tab order below shows. So row 0 here is B,
        // row 1 of B's sub-list is B1, and row 0 of B1's list is B1b.
        row(page(detail.get(), 0), 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java).get()
        row(subPage(top(taskScreen), 0), 1).performClick()
        idle()
        val b1List = subPage(top(taskScreen), 0)
        row(b1List, 0).findViewById<View>(R.id.rowToggle).performClick()
        row(b1List, 0).findViewById<View>(R.id.editButton).performClick()
        save(open(taskScreen, CreateNewTaskActivity::class.java).get(), "B1b", 90)

        // Worked through: B1 = (10 + 90) / 2 = 50, then B = (50 + 7) / 2 = 28 with integer
        // division. A, B2 and B1a keep their values.
        assertEquals((10 + 90) / 2, progress(b1.taskId))
        assertEquals((50 + 7) / 2, progress(b.taskId))
        assertEquals(listOf(70, 7, 10), listOf(a, b2, b1a).map { progress(it.taskId) })
        // The project is recomputed as its detail screen resumes: (70 + 28) / 2 = 49.
        detail.pause().resume()
        assertEquals((70 + 28) / 2, dao().getProjectDetails(project.id).projectProcessPercentage)
    }

    @Test
    fun taskDetailKeepsTheParentAtTheAverageOfAllItsSubTasksWhicheverTabIsShown() {
        val project = addProject("Alpha")
        val t = task(project.id, 0, "T", 0)
        task(project.id, t.taskId, "Done", 100)
        task(project.id, t.taskId, "Half", 50)
        task(project.id, t.taskId, "New", 0)
        val detail = openProject()
        row(page(detail.get(), 0), 0).performClick()
        val taskScreen = open(detail.get(), TaskDetailsActivity::class.java)
        val view = top(taskScreen.get()).requireView()
        // The complete and pending tabs each show only some of T's sub-tasks. T must still stay at
        // (100 + 50 + 0) / 3 = 50 after every switch, including the return to the complete tab.
        for (tab in listOf(R.id.ivCompleteProject, R.id.ivPendingProject, R.id.ivAllProject, R.id.ivCompleteProject)) {
            view.findViewById<View>(tab).performClick()
            settle(taskScreen.get())
            assertEquals(50, progress(t.taskId))
        }
        // Pausing must not store a different value, and the progress text must come to show 50% as
        // well.
        taskScreen.pause()
        assertEquals(50, progress(t.taskId))
        waitUntil { texts(view).contains("  50% \nCompleted") }
    }

    @Test
    fun projectTaskTabsCountOnlyExactly100AsCompleted() {
        val project = addProject("Alpha")
        // 99% is one short of done, so it must appear only on the pending page, after the newer 0%
        // task.
        task(project.id, 0, "Done", 100)
        task(project.id, 0, "Almost", 99)
        task(project.id, 0, "New", 0)
        val detail = openProject()
        detail.get().findViewById<View>(R.id.ivCompleteProject).performClick()
        assertEquals(listOf("Done"), names(page(detail.get(), 1)))
        detail.get().findViewById<View>(R.id.ivPendingProject).performClick()
        assertEquals(listOf("New", "Almost"), names(page(detail.get(), 2)))
    }
}
