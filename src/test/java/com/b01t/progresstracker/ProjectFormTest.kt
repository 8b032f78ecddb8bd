/*
 * Drives project creation, editing and deletion through the app's screens and checks both what is
 * shown and what ends up in the DAO. Edit and delete are repeated from each entry in screens: the
 * project list, the calendar and the favourites, all opened from one dashboard. On each screen,
 * rowMenu finds a row by its name, opens its menu and presses a button. pick sets a date through
 * the form's date dialog. Projects are inserted directly with addProject, so each test controls
 * the names, stars, progress and dates.
 */
package com.b01t.progresstracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Create, edit and delete a project through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class ProjectFormTest {
    @Before
    fun setUp() = freshApp()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Today shifted by a number of days, keeping the current time of day.
     */
    private fun inDays(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    private fun dayOf(millis: Long) = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(millis)

    /** Picks [day] in the date dialog the form opens from [field]. */
    private fun pick(form: Activity, field: Int, day: Calendar) {
        click(form, field)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months start at 0, as updateDate expects, so the fields pass across unchanged.
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        // The positive button hands the date to the form; idle() then lets the form process it
        // before the caller reads the fields.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun openList(main: MainActivity): ProjectListActivity {
        click(main, R.id.tvAllProject)
        return follow(main, ProjectListActivity::class.java)
    }

    private fun openCalendar(main: MainActivity): CalendarActivity {
        click(main, R.id.ivCalendar)
        return follow(main, CalendarActivity::class.java)
    }

    private fun openFavourites(main: MainActivity): FavoriteProjectActivity {
        val list = openList(main)
        click(list, R.id.ivStarFavorite)
        return follow(list, FavoriteProjectActivity::class.java)
    }

    /**
     * Function references, so the edit and delete tests can loop over all three screens from the
     * same dashboard. The loop index n picks the name or project each round uses.
     */
    private val screens = listOf<(MainActivity) -> AppCompatActivity>(::openList, ::openCalendar, ::openFavourites)

    /** The project rows of the list, calendar or favourites screen. */
    private fun rows(screen: AppCompatActivity): RecyclerView {
        // Lays the screen out first, so the list screen's pager has created its first page
        // fragment, which ViewPager2 tags "f0".
        layout(screen)
        return when (screen) {
            is ProjectListActivity -> screen.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
                .findViewById(R.id.recyclerView)
            is CalendarActivity -> screen.findViewById(R.id.rvProjects)
            else -> screen.findViewById(R.id.rvFavoriteProject)
        }
    }

    /** Opens the menu of the row showing [name] and presses [button] (btnEdit or btnDelete). */
    private fun rowMenu(rows: RecyclerView, name: String, button: Int) {
        waitUntil { rows.adapter!!.itemCount > 0 }
        // The row is found by name because the order differs between screens; first() throws if no
        // row shows that name.
        val position = (0 until rows.adapter!!.itemCount).first {
            row(rows, it).findViewById<TextView>(R.id.tvProjectName).text == name
        }
        row(rows, position).findViewById<View>(R.id.ivMore).performClick()
        // The button must be visible once the menu is open, before it is clicked.
        assertTrue(row(rows, position).findViewById<View>(button).isShown)
        row(rows, position).findViewById<View>(button).performClick()
    }

    @Test
    fun createProjectWarnsOnBlankNameThenSavesAndReturns() {
        val main = startApp()
        click(main, R.id.ivAddNewProject)
        val form = follow(main, CreateNewProjectActivity::class.java)
        assertEquals("Add New Project", text(form, R.id.tvTitle))
        // A new form starts with today as its start date.
        assertEquals(dayOf(System.currentTimeMillis()), text(form, R.id.tvDateStartDate))

        // Saving with a blank name must show the warning, keep the form open and store nothing.
        click(form, R.id.btSave)
        assertTrue(form.findViewById<View>(R.id.tvProjectNameWarning).isShown)
        assertFalse(form.isFinishing)
        assertTrue(dao().getProjectData().isEmpty())

        form.findViewById<EditText>(R.id.edProjectName).setText("  Garden  ")
        // Typing a name hides the warning again.
        assertFalse(form.findViewById<View>(R.id.tvProjectNameWarning).isShown)
        form.findViewById<EditText>(R.id.edDescription).setText("Plant the beds")
        pick(form, R.id.tvDateStartDate, inDays(2))
        pick(form, R.id.tvDateEndDate, inDays(12))
        // A start in 2 days and an end in 12 give 10 days; 100% over 10 days is 10.00 % per day.
        assertEquals("10 Days left", text(form, R.id.tvDayLeft))
        assertEquals("10.00 % per day", text(form, R.id.tvProgressPerDay))
        click(form, R.id.ivFavoriteProject)
        assertEquals(R.drawable.ic_star_with_fill,
            shadowOf(form.findViewById<ImageView>(R.id.ivFavoriteProject).drawable).createdFromResId)

        click(form, R.id.btSave)
        assertTrue(form.isFinishing)
        // The saved name loses the spaces typed around it; dates are compared by day only.
        val saved = dao().getProjectData().single()
        assertEquals(listOf("Garden", "Plant the beds", dayOf(inDays(2).timeInMillis), dayOf(inDays(12).timeInMillis)),
            listOf(saved.projectName, saved.projectDescription, dayOf(saved.projectStartDate), dayOf(saved.projectDeadlineDate)))
        assertEquals(10, saved.dayLeft)
        assertTrue(saved.isStar)
        // The dashboard's project count updates asynchronously, hence the wait.
        waitUntil { text(main, R.id.tvAllProject) == "1" }
    }

    @Test
    fun editFromListCalendarAndFavouritesOpensFilledFormAndUpdatesThatRow() {
        val other = addProject("Other")
        val project = addProject("Roof", progress = 40, star = true, description = "Tiles")
        val main = startApp()
        for ((n, open) in screens.withIndex()) {
            val screen = open(main)
            // Read fresh each round, because the previous round renamed the project.
            val before = dao().getProjectDetails(project.id)
            rowMenu(rows(screen), before.projectName, R.id.btnEdit)
            val form = follow(screen, CreateNewProjectActivity::class.java)
            assertEquals("Edit Project", text(form, R.id.tvTitle))
            assertEquals(before.projectName, text(form, R.id.edProjectName))
            assertEquals("Tiles", text(form, R.id.edDescription))
            assertEquals(dayOf(project.projectDeadlineDate), text(form, R.id.tvDateEndDate))
            form.findViewById<EditText>(R.id.edProjectName).setText("Roof $n")
            click(form, R.id.btSave)
            assertTrue(form.isFinishing)
            val stored = dao().getProjectData()
            // The ids and their order are unchanged, so editing updates the row rather than
            // inserting a new one.
            assertEquals(listOf(other.id, project.id), stored.map { it.id })
            // Apart from the new name and 10 days left, every field, including star, progress and
            // description, must equal what was inserted.
            assertEquals(project.copy(projectName = "Roof $n", dayLeft = 10), stored[1])
        }
    }

    @Test
    fun deleteFromListCalendarAndFavouritesAsksThenRemovesTheRowEverywhere() {
        val names = listOf("One", "Two", "Three")
        val projects = names.map { addProject(it, star = true) }
        val main = startApp()
        for ((n, open) in screens.withIndex()) {
            val rows = rows(open(main))
            rowMenu(rows, names[n], R.id.btnDelete)
            val confirm = ShadowDialog.getLatestDialog()
            assertEquals("Are you sure you want to delete this project?",
                confirm.findViewById<TextView>(R.id.tvDesc).text.toString())
            confirm.findViewById<View>(R.id.tvCancel).performClick()
            // Cancel must leave the count at 3 - n, which is what the earlier rounds left.
            assertEquals(3 - n, dao().getProjectData().size)

            rowMenu(rows, names[n], R.id.btnDelete)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
            // Confirming removes only that row's project. After round n, the projects after it
            // remain; after round 0, for example, Two and Three.
            assertEquals(projects.drop(n + 1).map { it.id }, dao().getProjectData().map { it.id })
            // Both the screen's list and the dashboard's count must drop to 2 - n.
            waitUntil { rows.adapter!!.itemCount == 2 - n && text(main, R.id.tvAllProject) == "${2 - n}" }
        }
        // With all three gone, the dashboard shows its empty text.
        assertTrue(texts(main).contains("No projects yet"))
    }

    @Test
    fun deleteConfirmedAfterTheListChangedRemovesTheProjectThatWasPicked() {
        val main = startApp()
        for ((n, open) in screens.withIndex()) {
            addProject("Old $n", star = true)
            val rows = rows(open(main))
            rowMenu(rows, "Old $n", R.id.btnDelete)
            val confirm = ShadowDialog.getLatestDialog()
            // A project added meanwhile comes first in each of these lists.
            val added = addProject("New $n", deadlineOffsetDays = 5, star = true)
            waitUntil { rows.adapter!!.itemCount == 2 }
            // The dialog was opened for Old n before New n took the first row. Confirming must
            // therefore delete Old n, not the project now shown at that position.
            confirm.findViewById<View>(R.id.tvDelete).performClick()
            assertEquals(listOf("New $n"), dao().getProjectData().map { it.projectName })
            // Removes the new project, so the next round starts with none.
            dao().deleteProject(added)
        }
    }

    @Test
    fun workPerDaySpreadsTheRemainingProgressAndStopsWhenNoDayIsLeft() {
        // Editing a project at 40% with 10 days left: the remaining 60 / 10 gives 6.00 % per day.
        addProject("Half done", progress = 40)
        val list = openList(startApp())
        rowMenu(rows(list), "Half done", R.id.btnEdit)
        val edit = follow(list, CreateNewProjectActivity::class.java)
        assertEquals("10 Days left", text(edit, R.id.tvDayLeft))
        assertEquals("6.00 % per day", text(edit, R.id.tvProgressPerDay))

        click(list, R.id.ivAdd)
        val create = follow(list, CreateNewProjectActivity::class.java)
        pick(create, R.id.tvDateStartDate, inDays(2))
        pick(create, R.id.tvDateEndDate, inDays(2))
        // A start and end on the same day leave 0 days, and the per-day field shows No days left
        // instead of a rate.
        assertEquals("0 Day left", text(create, R.id.tvDayLeft))
        assertEquals("No days left", text(create, R.id.tvProgressPerDay))
    }
}
