/*
 * Lets the user create a project or edit an existing one, with a name, description, start and
 * deadline dates, and a star flag, then saves it through the project DAO. On creation, init reads
 * the intent extras, fills in default dates, and, when an update flag is set, overwrites them with
 * the passed project's values. The date pickers and populateForEdit share startDate, deadlineDate,
 * processPercentage and dayLeft, and recompute the days-left and progress-per-day labels from
 * them. Saving inserts or updates depending on the same update flags, then closes the screen.
 */
package com.b01t.progresstracker.activities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat

import base.BaseActivity
import app.binding.CreateNewProjectBinding
import app.dialogs.ActivityHelper
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.formatFullDate
import listeners.ProjectItemListener

import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable

import java.util.Calendar
import java.util.Date

class CreateNewProjectActivity : BaseActivity(), ProjectItemListener, View.OnClickListener {

    private lateinit var binding: CreateNewProjectBinding
    private lateinit var dataBase: ProjectListDatabase
    private lateinit var selectProject: ProjectTable
    /**
     * These three update flags decide edit mode in both init and onSaveClicked; the next two flags
     * only decide which extra supplies selectProject.
     */
    private var isUpdateFromMain = false
    private var isUpdateFromCalendar = false
    private var isUpdateFromFavorite = false
    private var isFavoriteActivity = false
    private var isCalendarActivity = false
    private var projectList = ArrayList<ProjectTable>()
    private var processPercentage = 0
    /**
     * Start and deadline are epoch milliseconds; save is allowed only while startDate is strictly
     * before deadlineDate.
     */
    private var startDate: Long = 0
    private var deadlineDate: Long = 0
    /**
     * Shared with initDates, which moves it a month ahead; the current* fields below are read at
     * construction, before that shift, so they keep today's date.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH)
    private val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    private var isStarred = false
    private var progressPerDay: Float = 0f
    private var dayLeft: Int = 0
    // Read on each use, so an edited project spreads only its remaining progress
    private val totalProgressUnits get() = 100 - processPercentage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateNewProjectBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // The order matters: the extras must be read before initDates and populateForEdit, and
        // populateForEdit must run after initDates so that stored dates replace the defaults.
        dataBase = ProjectListDatabase.getDataBase(this)
        setUpLayoutListener()
        ActivityHelper.setUpActivity(this)
        readIntentExtras()
        initDates()
        setUpToolbar()
        setClickListeners()
        projectList.addAll(dataBase.projectDao().getProjectData())
        if (isUpdateFromMain || isUpdateFromCalendar || isUpdateFromFavorite) {
            populateForEdit()
        }
        // The arc seek bar only shows the progress and ignores touches
        binding.ivProcessProject.setOnTouchListener { _, _ -> true }
        // Bold and enlarge the percentage part of the label
        val semiBoldFont = ResourcesCompat.getFont(this@CreateNewProjectActivity, R.font.semibold)
        // Runs after populateForEdit, so an edited project shows its stored percentage. The two
        // leading spaces make the first six characters cover the number and percent sign: "  45% "
        // is six, and for 100 the padding is dropped so "100% " plus the line break fills the six.
        val textProcessPercentage: String = if (processPercentage == 100) {
            "$processPercentage% \nCompleted"
        } else {
            "  $processPercentage% \nCompleted"
        }
        val sp = SpannableString(textProcessPercentage)
        sp.setSpan(
            StyleSpan(semiBoldFont?.style!!),
            0,
            6,
            0
        )
        sp.setSpan(
            RelativeSizeSpan(2.0f),
            0,
            6,
            0
        )

        binding.tvProcessPercentage.text = sp
    }

    private fun setUpToolbar() {
        binding.progressToolbar.tvTitle.text = getString(R.string.add_new_project)
        binding.progressToolbar.ivEnd.visibility = View.VISIBLE
        binding.progressToolbar.btSave.visibility = View.VISIBLE
        binding.progressToolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    private fun initDates() {
        val today = calendar.time
        // Defaults to today and the same day one month later; the time of day is kept from the
        // current instant.
        calendar.add(Calendar.MONTH, 1)
        val nextMonth = calendar.time
        startDate = today.time
        deadlineDate = nextMonth.time

        binding.tvDateStartDate.text = formatFullDate(startDate)

        binding.tvDateEndDate.text = formatFullDate(deadlineDate)

        dayLeft = daysBetween(startDate,deadlineDate)
        binding.tvDayLeft.text = formatDaysRemaining(dayLeft)

        // With processPercentage still 0 this is 100 divided by the day count, for example 100 /
        // 30 ≈ 3.33 if daysBetween returns 30.
        progressPerDay = totalProgressUnits.toFloat() / dayLeft
        binding.tvProgressPerDay.text =
            String.format(getString(R.string.formatted), progressPerDay) + getString(R.string.per_day)
    }

    private fun setUpLayoutListener() {
        val viewTree = binding.parentLayout.viewTreeObserver
        viewTree.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the ad choice runs only on the first layout pass, when
                // heights are known.
                binding.parentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parentLayoutHeight = binding.parentLayout.height
                val contentHeight = binding.contentLayout.height
                val toolbarHeight = binding.progressToolbar.rlToolbar.height
                // The space left under the toolbar and content picks the ad: a native ad if it
                // exceeds the rectangle banner height, otherwise the small banner.
                val availableSpace = parentLayoutHeight - (contentHeight + toolbarHeight)
                if (availableSpace > resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)) {
                    ActivityHelper.loadNativeAd(this@CreateNewProjectActivity, binding.flNativeAd, false)
                } else {
                    ActivityHelper.loadBannerAd(this@CreateNewProjectActivity, binding.ivTinyBanner.adContainer)
                }
            }
        })
    }

    private fun readIntentExtras() {
        // selectProject is lateinit and is set only when its matching flag is present; a caller
        // that sets an update flag without the matching project extra makes populateForEdit throw
        // UninitializedPropertyAccessException.
        isUpdateFromMain = intent.getBooleanExtra("isUpdateClickMainActivity", false)
        if (isUpdateFromMain) { //from main activity
            selectProject =
                intent.getSerializableExtra("modelObjectSelectedProjectDetail") as ProjectTable
        }
        isUpdateFromFavorite =
            intent.getBooleanExtra("isUpdateClickForFavoriteProjectActivity", false)
        isFavoriteActivity = intent.getBooleanExtra("isFavoriteProjectActivity", false)
        if (isFavoriteActivity) // project from favorite project activity
        {
            selectProject =
                intent.getSerializableExtra("modelObjectFromFavoriteProjectActivityUpdate") as ProjectTable
        }
        isUpdateFromCalendar =
            intent.getBooleanExtra("isUpdateClickForCalenderActivity", false)
        isCalendarActivity = intent.getBooleanExtra("isCalendarActivity", false)

        // project from calendar
        if (isCalendarActivity) {
            selectProject =
                intent.getSerializableExtra("modeObjectCalendarActivityUpdate") as ProjectTable
        }
    }

    private fun populateForEdit() {
        projectList.reverse()
        binding.progressToolbar.tvTitle.text = getString(R.string.edit_project)
        binding.edProjectName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        binding.edProjectName.setText(selectProject.projectName)
        startDate = selectProject.projectStartDate
        deadlineDate = selectProject.projectDeadlineDate
        processPercentage = selectProject.projectProcessPercentage
        binding.tvDateStartDate.text = formatFullDate(selectProject.projectStartDate)
        binding.tvDateEndDate.text = formatFullDate(selectProject.projectDeadlineDate)
        binding.edDescription.setText(selectProject.projectDescription)
        binding.ivProcessProject.progress = selectProject.projectProcessPercentage
        // Days are counted from whichever is later, the start date or now. Example: a project that
        // started ten days ago with a deadline twenty days ahead counts from today, not from the
        // start.
        dayLeft = if (selectProject.projectStartDate >= Date().time) {
            daysBetween(selectProject.projectStartDate,selectProject.projectDeadlineDate)
        } else {
            daysBetween(Date().time,selectProject.projectDeadlineDate)
        }
        binding.tvDayLeft.text = formatDaysRemaining(dayLeft)

        if (selectProject.isStar) {
            binding.ivFavoriteProject.setImageResource(R.drawable.ic_star_with_fill)
            isStarred = true
        } else {
            binding.ivFavoriteProject.setImageResource(R.drawable.ic_star_without_fill)
            isStarred = false
        }

        // The progress-per-day label is recalculated only when start precedes the deadline;
        // otherwise it keeps the text set by initDates.
        if(selectProject.projectStartDate < selectProject.projectDeadlineDate){
            binding.tvProgressPerDay.text = if (dayLeft <= 0) {
                getString(R.string.zero_day_work)
            }else{
                progressPerDay = totalProgressUnits.toFloat() / dayLeft
                String.format(getString(R.string.formatted), progressPerDay) + getString(R.string.per_day)
            }
        }
    }

    private fun setClickListeners() {
        binding.progressToolbar.ivEnd.setOnClickListener(this@CreateNewProjectActivity)
        binding.progressToolbar.btSave.setOnClickListener(this@CreateNewProjectActivity)
        binding.tvDateStartDate.setOnClickListener(this@CreateNewProjectActivity)
        binding.tvDateEndDate.setOnClickListener(this@CreateNewProjectActivity)
        binding.ivFavoriteProject.setOnClickListener(this@CreateNewProjectActivity)
    }

    private fun showEndDatePicker() {
        val userInput = binding.tvDateEndDate.text
        // The shown date is parsed as day-month-year split on "-", the same form the pickers write
        // back; month is made zero-based for DatePicker.
        val (day, month, year) = userInput.split("-").toTypedArray()
        val dpYear: Int = year.toInt()
        val dpMonth: Int = month.toInt() - 1
        val dpDay: Int = day.toInt()
        val pickerCalendar = Calendar.getInstance()

        val dateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = "$dayOfMonth-" + (monthOfYear + 1) + "-$year"
            binding.tvDateEndDate.text = date
            // Calendar.set(year, month, day) through Kotlin's indexed-set operator keeps the
            // current time of day from getInstance.
            pickerCalendar[year, monthOfYear] = dayOfMonth
            deadlineDate = pickerCalendar.timeInMillis

            // Same rule as populateForEdit: count from the start date if it is still ahead,
            // otherwise from now.
            dayLeft = if (startDate >= Date().time) {
                daysBetween(startDate,deadlineDate)
            } else {
                daysBetween(Date().time,deadlineDate)
            }
            binding.tvDayLeft.text = formatDaysRemaining(dayLeft)

            if(startDate < deadlineDate){
                binding.tvProgressPerDay.text =
                    if (dayLeft <= 0) getString(R.string.zero_day_work) else  {
                        progressPerDay = totalProgressUnits.toFloat() / dayLeft
                        String.format(getString(R.string.formatted), progressPerDay) + getString(R.string.per_day)

                    }
            }
        }

        val dialog = DatePickerDialog(
            this@CreateNewProjectActivity, dateListener,
            pickerCalendar[Calendar.YEAR], pickerCalendar[Calendar.MONTH] + 1, pickerCalendar[Calendar.DAY_OF_MONTH]
        )

        // The lowest selectable deadline is the start date; the check compares milliseconds, so it
        // matches only when startDate equals the current instant exactly.
        if (Date().time == startDate) {
            dialog.datePicker.minDate = Date().time
        } else {
            dialog.datePicker.minDate = startDate
        }
        // Deadlines can be picked up to five years from now.
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, 5)
        dialog.datePicker.maxDate = c.timeInMillis
        // init overrides the constructor's date so the dialog opens on the date currently shown in
        // the label.
        dialog.datePicker.init(dpYear, dpMonth, dpDay, null)
        dialog.show()
    }

    private fun showStartDatePicker() {
        val userInput = binding.tvDateStartDate.text
        val (day, month, year) = userInput.split("-").toTypedArray()
        val dpYear = year.toInt()
        val dpMonth = month.toInt() - 1
        val dpDay = day.toInt()
        val pickerCalendar = Calendar.getInstance()

        val dateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = "$dayOfMonth-" + (monthOfYear + 1) + "-$year"
            binding.tvDateStartDate.text = date
            // The new start replaces startDate; dayLeft and the per-day rate are then rebuilt with
            // the unchanged deadline.
            pickerCalendar[year, monthOfYear] = dayOfMonth
            startDate = pickerCalendar.timeInMillis
            dayLeft = if (startDate >= Date().time) {
                daysBetween(startDate,deadlineDate)
            } else {
                daysBetween(Date().time,deadlineDate)
            }
            binding.tvDayLeft.text = formatDaysRemaining(dayLeft)
            if(startDate < deadlineDate){
                binding.tvProgressPerDay.text =
                    if (dayLeft <= 0) getString(R.string.zero_day_work) else  {
                        progressPerDay = totalProgressUnits.toFloat() / dayLeft
                        String.format(getString(R.string.formatted), progressPerDay) + getString(R.string.per_day)

                    }
            }
        }
        val dialog = DatePickerDialog(
            this@CreateNewProjectActivity, dateListener, currentYear,
            currentMonth,
            currentDay
        )
        // A start date can range from now to the current deadline, so start never passes the
        // deadline from this picker.
        dialog.datePicker.minDate = Date().time
        dialog.datePicker.maxDate = deadlineDate
        dialog.datePicker.init(dpYear, dpMonth, dpDay, null)
        dialog.show()
    }

    /**
     * Hands this activity to the base class as the ad callback, so ad completion reaches
     * onComplete.
     */
    override fun getAdListener(): ProjectItemListener {
        return this
    }

    override fun getStatusBarColor(): Int? {
        return null
    }

    private fun onSaveClicked() {
        // Typing in the name field hides the empty-name warning shown below.
        binding.edProjectName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvProjectNameWarning.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // When start is not before the deadline, the click does nothing and the screen stays open.
        if (startDate < deadlineDate) {
            // A name of only spaces counts as empty after trim and shows the warning instead of
            // saving.
            if (binding.edProjectName.text.toString().trim() == "") {
                binding.tvProjectNameWarning.visibility = View.VISIBLE
            } else {
                // New projects are inserted; any of the three update modes writes back into
                // selectProject.
                if (!isUpdateFromMain && !isUpdateFromCalendar && !isUpdateFromFavorite) {
                    insertNewProject()
                } else {
                    updateExistingProject()
                }
                onBackPressed()
            }
        }
    }

    private fun insertNewProject() {
        // The row is built from the current field values; processPercentage is not set here.
        val project = ProjectTable(
            projectName = binding.edProjectName.text.toString().trim(),
            projectStartDate = startDate,
            projectDeadlineDate = deadlineDate,
            projectDescription = binding.edDescription.text.toString().trim(),
            dayLeft = dayLeft,
            isStar = isStarred
        )
        dataBase.projectDao().insertProject(project)
    }

    private fun updateExistingProject() {
        // Mutates the project received through the intent and passes it to the DAO's update call;
        // processPercentage is left as stored.
        selectProject.projectName = binding.edProjectName.text.toString().trim()
        selectProject.projectStartDate = startDate
        selectProject.projectDeadlineDate = deadlineDate
        selectProject.dayLeft = dayLeft
        selectProject.isStar = isStarred
        selectProject.projectDescription = binding.edDescription.text.toString()
        dataBase.projectDao().updateProjectName(selectProject)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> onBackPressed()
            R.id.btSave -> onSaveClicked()
            R.id.tvDateStartDate -> showStartDatePicker()
            R.id.tvDateEndDate -> showEndDatePicker()
            // The star only toggles the local flag and icon; it is persisted on save.
            R.id.ivFavoriteProject -> if (isStarred) {
                binding.ivFavoriteProject.setImageResource(R.drawable.ic_star_without_fill)
                isStarred = false
            } else {
                binding.ivFavoriteProject.setImageResource(R.drawable.ic_star_with_fill)
                isStarred = true
            }
        }
    }

    override fun onComplete() {
        // Not required
    }

    override fun onBackPressed() {
        // After the normal back handling, ActivityHelper.onActivityBackPressed also runs, and
        // saving reaches this same path.
        super.onBackPressed()
        ActivityHelper.onActivityBackPressed(this)
    }

}
