/*
 * Robolectric test of CalendarActivity, which shows a month grid with one cell per day and a
 * project list filtered to the selected day. Two projects are seeded relative to today, and the
 * test moves through past months, today and a day four days ahead. It then tries the row actions
 * star, open, edit and delete. Robolectric runs no real layout pass, so the helpers measure and
 * lay out each RecyclerView at 1080×1920 before asking for view holders.
 */
package com.b01t.progresstracker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b01t.progresstracker.TestSupport.addProject
import com.b01t.progresstracker.TestSupport.dao
import com.b01t.progresstracker.TestSupport.follow
import com.b01t.progresstracker.TestSupport.freshApp
import com.b01t.progresstracker.TestSupport.idle
import com.b01t.progresstracker.TestSupport.startApp
import com.b01t.progresstracker.TestSupport.waitUntil
import com.b01t.progresstracker.activities.CalendarActivity
import com.b01t.progresstracker.activities.CreateNewProjectActivity
import com.b01t.progresstracker.activities.ProjectDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Before
    fun setUp() = freshApp()

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not bound. A measure
     * and layout at a fixed phone size binds the visible rows.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * Grid positions are zero-based with no leading blanks, as the itemCount check below shows, so
     * the 15th is position 14.
     */
    private fun cell(cal: CalendarActivity, position: Int): View =
        laidOut(cal.findViewById(R.id.rvCalendar)).findViewHolderForAdapterPosition(position)!!.itemView

    private fun row(cal: CalendarActivity, position: Int): View =
        laidOut(cal.findViewById(R.id.rvProjects)).findViewHolderForAdapterPosition(position)!!.itemView

    /** Project names the calendar's list shows (none while its empty view stands in). */
    private fun listed(cal: CalendarActivity): List<String> {
        val rv = cal.findViewById<RecyclerView>(R.id.rvProjects)
        // CustomRecyclerView hides itself while its adapter is empty, so a hidden list means no
        // project falls on that day.
        if (!rv.isShown) return emptyList()
        return (0 until rv.adapter!!.itemCount).map { row(cal, it).findViewById<TextView>(R.id.tvProjectName).text.toString() }
    }

    @Test
    fun calendarListsProjectsOfTheChosenDayAndActsOnThem() {
        // Running now spans today−2 to today+2, and Starts later spans today+3 to today+10, so the
        // two never share a day.
        addProject("Running now", startOffsetDays = -2, deadlineOffsetDays = 2)
        val later = addProject("Starts later", startOffsetDays = 3, deadlineOffsetDays = 10)
        val main = startApp()
        main.findViewById<View>(R.id.ivCalendar).performClick()
        val cal = follow(main, CalendarActivity::class.java)
        // Today is selected on open, which lists only the running project.
        waitUntil { listed(cal) == listOf("Running now") }

        val today = Calendar.getInstance()
        val grid = cal.findViewById<RecyclerView>(R.id.rvCalendar)
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), grid.adapter!!.itemCount)
        // Today's cell is at full alpha; past days below are dimmed to 0.5.
        assertEquals(1f, cell(cal, today.get(Calendar.DAY_OF_MONTH) - 1).alpha)

        // Twelve months back every day is past, today's date a year ago too: dimmed, and a tap does nothing.
        repeat(12) { cal.findViewById<View>(R.id.tvPrev).performClick() }
        // Day 1 is set before going back a year, so the month length is read for this month a year
        // back without day overflow.
        val yearAgo = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.YEAR, -1) }
        assertEquals(yearAgo.getActualMaximum(Calendar.DAY_OF_MONTH), grid.adapter!!.itemCount)
        assertTrue((0 until grid.adapter!!.itemCount).all { cell(cal, it).alpha == 0.5f })
        // minOf keeps the position inside a shorter month. For example, on a leap 29 February the
        // month a year back has 28 cells, so position 27 is tapped.
        cell(cal, minOf(today.get(Calendar.DAY_OF_MONTH), grid.adapter!!.itemCount) - 1).performClick()
        idle()
        // The tap on a past day changed nothing, so today's selection still lists the running
        // project.
        assertEquals(listOf("Running now"), listed(cal))

        // Today brings the current month back; a day four days on lists the project running then.
        cal.findViewById<View>(R.id.btToday).performClick()
        val day = (today.clone() as Calendar).apply { add(Calendar.DATE, 4) }
        // When four days ahead crosses into the next month, one tvNext click shows it. For
        // example, from the 29th of a 30-day month the day is the 3rd, at position 2.
        if (day.get(Calendar.MONTH) != today.get(Calendar.MONTH)) cal.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(day.get(Calendar.DAY_OF_MONTH),
            cell(cal, day.get(Calendar.DAY_OF_MONTH) - 1).findViewById<TextView>(R.id.tvDay).text.toString().toInt())
        cell(cal, day.get(Calendar.DAY_OF_MONTH) - 1).performClick()
        // Today+4 lies inside Starts later's range (3 to 10) and outside Running now's (−2 to 2).
        waitUntil { listed(cal) == listOf("Starts later") }

        // Star from the list: stored, and once the live queries have answered the list still shows the chosen day.
        row(cal, 0).findViewById<View>(R.id.ivStar).performClick()
        // Waits for the star write to reach the database before checking the list.
        waitUntil { dao().getProjectDetails(later.id).isStar }
        // The write re-runs live queries; after they deliver, the list must still show the chosen
        // day and not go back to today.
        settle()
        assertEquals(listOf("Starts later"), listed(cal))

        row(cal, 0).performClick()
        val open = shadowOf(cal).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, open.component!!.className)
        // The opened detail screen gets the project id as the projectId int extra.
        assertEquals(later.id, open.getIntExtra("projectId", -1))

        // ivMore reveals the row's edit and delete buttons, so it is tapped before each of them.
        row(cal, 0).findViewById<View>(R.id.ivMore).performClick()
        row(cal, 0).findViewById<View>(R.id.btnEdit).performClick()
        val edit = follow(cal, CreateNewProjectActivity::class.java)
        assertEquals("Starts later", edit.findViewById<EditText>(R.id.edProjectName).text.toString())

        row(cal, 0).findViewById<View>(R.id.ivMore).performClick()
        row(cal, 0).findViewById<View>(R.id.btnDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(cal.getString(R.string.delete_msg_for_project), dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
        dialog.findViewById<View>(R.id.tvDelete).performClick()
        idle()
        // Deleting from the calendar removes the project from storage, leaving only the other one.
        assertEquals(listOf("Running now"), dao().getProjectData().map { it.projectName })
        // With its only project gone, the chosen day's list hides behind its empty view.
        waitUntil { listed(cal).isEmpty() }
        settle()
        assertEquals(emptyList<String>(), listed(cal))
    }

    /** Lets every live query that the last change re-ran deliver (none may list another day). */
    private fun settle() = repeat(10) { Thread.sleep(20); idle() }
}
