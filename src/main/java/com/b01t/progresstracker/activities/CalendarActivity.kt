/*
 * Shows a month grid of days above a list of projects for one chosen day, and keeps the two in
 * step. populateCalendarDates rebuilds the day list for the month held in calendar and hands it to
 * CalendarAdapter. init, onDateSelected and the Today button each observe the DAO's LiveData for
 * one day's date, keeping that handle in dateProjects so the earlier day's observer can be
 * removed. Every emission replaces projectList with a reversed copy, which the row callbacks index
 * by position. Prev and Next only move calendar by a month, rebuild the grid and clear the
 * adapter's selection.
 */
package com.b01t.progresstracker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.binding.CalendarActivityBinding
import adapter.CalendarAdapter
import adapter.ProjectAdapter
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import com.b01t.progresstracker.datalayers.model.CalendarDate
import app.dialogs.ActivityHelper
import app.dialogs.formatDayOfMonth
import app.dialogs.formatFullDate
import app.dialogs.formatMonthNumber
import app.dialogs.showDeleteConfirmDialog
import listeners.CompletionListener
import listeners.DateSelectListener
import listeners.ProjectItemListener
import base.BaseActivity
import java.util.Calendar
import java.util.Date

class CalendarActivity : BaseActivity(), ProjectItemListener, View.OnClickListener, DateSelectListener,CompletionListener {
	private lateinit var binding: CalendarActivityBinding
	private lateinit var dataBase: ProjectListDatabase
	private lateinit var projectListAdapter: ProjectAdapter
	private var calendarAdapter: CalendarAdapter? = null
	/**
	 * Loop index of today in the 43-day walk, not a list index: subtract previousMonthCount to
	 * reach today's entry in calendarDates. It is only set while the shown month is today's month.
	 */
	private var todayIndex:Int = 0
	/**
	 * Counts days of the walk that fall in the month before today's month, which the loop passes
	 * over without adding; reset on every rebuild.
	 */
	private var previousMonthCount = 0
	private var selectedDate: Date? = null
	/**
	 * Cleared when this screen opens the editor or the detail screen; onBackPressed calls
	 * ActivityHelper.onExit only while it is still true.
	 */
	private var shouldExitOnBack = true
	/**
	 * Month being shown, moved by Prev and Next and replaced by a copy of todayCalendar on Today;
	 * todayCalendar itself is never changed here.
	 */
	private var calendar = Calendar.getInstance()
	private var todayCalendar = Calendar.getInstance()
	private var projectList: ArrayList<ProjectTable> = ArrayList()
	private var calendarDates: ArrayList<CalendarDate> = ArrayList()
	private var dateProjects: LiveData<List<ProjectTable>>? = null

	private fun setClickListeners() {
		binding.toolbar.ivEnd.setOnClickListener(this)
		binding.tvPrev.setOnClickListener(this)
		binding.tvNext.setOnClickListener(this)
		binding.btToday.setOnClickListener(this)
	}

	/**
	 * Rebuilds calendarDates with only the days of the shown month, marking today and the day that
	 * matches selectedDate.
	 */
	private fun populateCalendarDates() {
		calendarDates.clear()
		previousMonthCount = 0
		val tempCalendar = calendar.clone() as Calendar

		// Works on a copy pinned to the 1st so the shown calendar keeps its own day.
		tempCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), 1)

		// Get the first week day (Sunday = 1, Saturday = 7)
		val firstDayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)

		// Move back to the Sunday that starts the first week
		tempCalendar.add(Calendar.DATE, -(firstDayOfWeek - Calendar.SUNDAY))

		// Example: a month starting on Wednesday gives firstDayOfWeek 4, so the walk starts 3 days
		// earlier, and in today's month previousMonthCount becomes 3; if today is the 10th, i is
		// 12 and today's entry sits at 12 - 3 = 9.
		for (i in 0 until 43) {
			if(tempCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
			{
				// formatMonthNumber's result minus one is matched against the 0-based
				// Calendar.MONTH, and the year against todayCalendar, before the day is checked.
				if (tempCalendar.get(Calendar.MONTH) == formatMonthNumber(Date().time).toInt() - 1 && tempCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
					if (tempCalendar.get(Calendar.DATE) == formatDayOfMonth(Date().time).toInt()) {
						calendarDates.add(CalendarDate(true, tempCalendar.time, true))
						todayIndex = i
					} else {

						// A day whose formatted full date equals selectedDate's is marked
						// selected; today's entry above is always built as marked, whatever
						// selectedDate holds.
						if(formatFullDate(tempCalendar.time.time) == formatFullDate(selectedDate?.time))
						{
							calendarDates.add(CalendarDate(true, tempCalendar.time, false))
						}else
						{
							calendarDates.add(CalendarDate(false, tempCalendar.time, false))
						}

					}
				} else {

					if(formatFullDate(tempCalendar.time.time) == formatFullDate(selectedDate?.time))
					{
						calendarDates.add(CalendarDate(true, tempCalendar.time, false))
					}else
					{
						calendarDates.add(CalendarDate(false, tempCalendar.time, false))
					}

				}
			}else {
				// Leading days of the month before the current one shift today's position in the list
				if ((formatMonthNumber(Date().time).toInt() + 10) % 12 == tempCalendar.get(Calendar.MONTH)) {
					previousMonthCount++
				}
			}
			tempCalendar.add(Calendar.DATE, 1)
		}

		// Null during init, where the adapter is built afterwards on this same calendarDates list.
		calendarAdapter?.updateDates(calendarDates)
		binding.rvCalendar.scrollToPosition(0)
	}

	private fun setupProjectList() {
		binding.rvProjects.setEmptyView(binding.emptyView.llEmptyViewMain)
		binding.rvProjects.setEmptyViewTextColor(colorRes = R.color.colorPrimaryDark)
		binding.rvProjects.setEmptyData(
			getString(R.string.no_project),
			R.drawable.ic_empty_data,
			reverseLayout = false
		)
		projectListAdapter = ProjectAdapter(projectList, this, false, this)
		binding.rvProjects.setAdapter(projectListAdapter)
	}

	private fun init() {
		ActivityHelper.setUpContainer(this, binding.containerLayout.adContainer)
		ActivityHelper.preload(this)
		populateCalendarDates()
		setUpToolbar()
		setClickListeners()
		dataBase = ProjectListDatabase.getDataBase(this)
		calendarAdapter = CalendarAdapter(calendarDates, this,this)
		binding.rvCalendar.adapter = calendarAdapter
		setupProjectList()

		// Valid here only because calendar still holds today's month, so the rebuild above set
		// todayIndex.
		dataBase.projectDao().getLiveDateProject(calendarDates[todayIndex-previousMonthCount].date.time).also { dateProjects = it }.observe(this) { projects ->
			projectList = projects as ArrayList<ProjectTable>
			// Reversed in place before it reaches the adapter; positions from the row callbacks
			// index this reversed list.
			projectList.reverse()
			projectListAdapter.updateProjects(projectList)
			calendarAdapter?.notifyItemChanged(todayIndex-previousMonthCount)
		}

		binding.rvCalendar.smoothScrollToPosition(todayIndex-previousMonthCount)
	}


	private fun setUpToolbar()
	{
		binding.toolbar.tvTitle.text = getString(R.string.progress)
		binding.toolbar.ivEnd.visibility = View.VISIBLE
		binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
	}


	private fun openEditMode(item: ProjectTable)
	{
		shouldExitOnBack = false
		val intent = Intent(this@CalendarActivity, CreateNewProjectActivity::class.java)
			.putExtra("isUpdateClickForCalenderActivity", true)
			.putExtra("modeObjectCalendarActivityUpdate", item)
			.putExtra("isCalendarActivity", true)
		launchActivity(intent = intent)

	}

	override fun onEditItem(position: Int) {
		openEditMode(item = projectList[position])
	}

	override fun onDeleteItem(position: Int) {
		val msgForDelete = getString(R.string.delete_msg_for_project)
		val project = projectList[position]
		showDeleteConfirmDialog(
			context = this,
			msgForDelete
		) {
			// Runs only after the user confirms the dialog, on the row picked when it opened.
			dataBase.projectDao().deleteProject(project)
		}
	}

	/**
	 * Marks the tapped day and stores its date, so later rebuilds of that month mark it again,
	 * then switches the project list to that day.
	 */
	override fun onDateSelected(position: Int) {
		calendarDates[position].isSelected = true
		selectedDate = calendarDates[position].date
		// The previous day's observer goes, so a later change to the table cannot list that day again.
		dateProjects?.removeObservers(this)
		dataBase.projectDao().getLiveDateProject(calendarDates[position].date.time).also { dateProjects = it }.observe(this) { projects ->
			projectList = projects as ArrayList<ProjectTable>
			projectList.reverse()
			projectListAdapter.updateProjects(projectList)
			calendarAdapter?.notifyItemChanged(position)
		}

	}

	override fun onItemOpen(position: Int) {
		shouldExitOnBack = false
		val intent = Intent(this@CalendarActivity, ProjectDetailActivity::class.java)
					.putExtra("fromScreen", CalendarActivity::class.java.simpleName)
					.putExtra("projectName", projectList[position].projectName)
					.putExtra("projectId", projectList[position].id)
		launchActivity(intent = intent)

	}

	/**
	 * Changes the star flag on the in-memory row, then passes that row to the DAO's
	 * updateProjectName.
	 */
	override fun onStarChanged(position: Int, isStar: Boolean) {
		projectList[position].isStar = isStar
		dataBase.projectDao().updateProjectName(projectList[position])
	}



	/**
	 * super's handling runs before onExit; nothing in this class sets shouldExitOnBack back to
	 * true once a screen has been opened.
	 */
	override fun onBackPressed() {
		super.onBackPressed()
		if (shouldExitOnBack) {
			ActivityHelper.onExit(this)
		}
	}

	override fun getAdListener(): ProjectItemListener? {
		return this
	}

	override fun getStatusBarColor(): Int? {
		return null
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.ivEnd -> onBackPressed()
			// The project list keeps showing the last observed day, since no new query is made
			// here.
			R.id.tvPrev -> {
				calendar.add(Calendar.MONTH, -1)
				populateCalendarDates()
				calendarAdapter?.clearSelection()
			}
			R.id.tvNext -> {
				calendar.add(Calendar.MONTH, +1)
				populateCalendarDates()
				calendarAdapter?.clearSelection()
			}
			R.id.btToday -> {
				// Cleared so that no other day in today's month is rebuilt as selected.
				selectedDate = null
				calendar = todayCalendar.clone() as Calendar
				populateCalendarDates()

				dateProjects?.removeObservers(this)
				dataBase.projectDao().getLiveDateProject(calendarDates[todayIndex-previousMonthCount].date.time).also { dateProjects = it }.observe(this) { projects ->
					projectList = projects as ArrayList<ProjectTable>
					projectList.reverse()
					projectListAdapter.updateProjects(projectList)
					calendarAdapter?.notifyItemChanged(todayIndex-previousMonthCount)
				}

				binding.rvCalendar.smoothScrollToPosition(todayIndex-previousMonthCount)

			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = CalendarActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		init()
	}

	override fun onComplete() {
	}
}
