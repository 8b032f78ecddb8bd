/*
 * Screen that creates a task or a linked sub-task, or edits an existing one, and then recomputes
 * progress along the chain of tasks it links to. Intent extras set the mode flags, which decide
 * how the dates are seeded and which insert or update saveTask performs. The date pickers, the
 * seek bar and updateDateDisplay all write the shared fields startDate, endDate, daysLeft and
 * taskProgressPercent, and the save methods read them. readIntentExtras must run before
 * updateDateDisplay and populateForEdit, because both rely on the flags and on taskTable. After a
 * save, updateParentProgress writes each level on an IO coroutine and closes the screen only when
 * the loop ends.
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
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import base.BaseActivity
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import com.b01t.progresstracker.datalayers.database.TaskTable
import app.binding.CreateNewTaskBinding
import listeners.ProjectItemListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.ActivityHelper
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.formatFullDate
import app.dialogs.parseDateToMillis
import java.util.Calendar
import java.util.Date

class CreateNewTaskActivity : BaseActivity(), ProjectItemListener, View.OnClickListener {

    private lateinit var binding: CreateNewTaskBinding
    private lateinit var dataBase: ProjectListDatabase
    /**
     * Defaults to 1 when the extra is missing. saveNewTask uses it as the new task's owner.
     */
    private var projectId = 0
    /**
     * Read from the same "projectId" extra as projectId, so the two always hold the same value.
     * saveSubTask uses this one.
     */
    private var parentProjectId = 0
    /**
     * The task a new sub-task is linked under, and the first id visited by updateParentProgress.
     * In fragment-edit mode it is replaced by the edited task's subTaskId. A value of 0 means the
     * progress walk does nothing.
     */
    private var selectedTaskId = 0
    private var fromClickActivity = false
    private var fromClickFragment = false
    /**
     * Only the seek bar listener sets this, and it is the value every save writes. Programmatic
     * progress changes, such as the one in populateForEdit, update it as well.
     */
    private var taskProgressPercent = 0
    private var isUpdatingFromDetail = false
    private var isUpdatingFromFragment = false
    private var taskList = arrayListOf<TaskTable>()
    private var startDate = 0L
    private var endDate = 0L
    /**
     * Shared, and mutated by updateDateDisplay, which moves it forward one month.
     */
    private val calendar = Calendar.getInstance()
    private var daysLeft = 0
    private var perDayProgress: Float = 0f
    /**
     * These are captured when the object is constructed, before updateDateDisplay shifts calendar,
     * so they still hold today's date.
     */
    private val currentYear = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH)
    private val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    /**
     * Read on each use, so the per-day work spreads only what the seek bar leaves to do.
     */
    private val remainingProgress get() = 100 - taskProgressPercent // Remaining work
    private val projectList: ArrayList<ProjectTable> = arrayListOf()
    /**
     * Assigned only in the two edit modes. populateForEdit, updateTask and setupSeekBarTouch read
     * it, so they may run only when one of those flags is set.
     */
    lateinit var taskTable: TaskTable
    /**
     * These four hold the literal text "null" when their extra is missing. updateDateDisplay
     * parses each pair only in its matching mode.
     */
    private var startDateFromActivity = ""
    private var endDateFromActivity = ""
    private var startDateFromFragment = ""
    private var endDateFromFragment = ""
    /**
     * Owned by this activity and cancelled in onDestroy.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Mirrors taskProgressPercent. The seek bar listener updates both at once.
     */
    var taskProgress = 0

    override fun getStatusBarColor() : Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateNewTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * The order matters. The extras are read first because updateDateDisplay branches on them. In
     * edit modes, populateForEdit then overwrites the default dates, the text and the seek bar.
     * The two lists are loaded synchronously on the calling thread.
     */
    private fun init() {
        dataBase = ProjectListDatabase.getDataBase(this)
        readIntentExtras()
        setupAdLayout()
        ActivityHelper.setUpActivity(this)
        updateDateDisplay()
        setUpToolbar()
        setupSeekBar()
        updateProgressText(taskProgress)
        taskList.addAll(dataBase.projectDao().getTaskData())
        projectList.addAll(dataBase.projectDao().getProjectData())
        setClickListeners()
        if (isUpdatingFromDetail || isUpdatingFromFragment) populateForEdit()
    }

    private fun setClickListeners() {
        binding.toolbar.ivEnd.setOnClickListener(this)
        binding.toolbar.btSave.setOnClickListener(this)
        binding.dateStartDate.setOnClickListener(this)
        binding.dateEndDate.setOnClickListener(this)
    }

    /**
     * Links the sub-task to its parent through selectedTaskId, where saveNewTask passes 0 there.
     */
    private fun saveSubTask() {
        dataBase.projectDao().insertTask(
            TaskTable(
                0,
                parentProjectId,
                selectedTaskId,
                binding.edtTaskName.text.toString().trim(),
                taskProgressPercent,
                startDate,
                endDate,
                binding.edtDescription.text.toString().trim(),
                daysLeft
            )
        )
    }

    /**
     * A top-level task takes projectId as its owner and leaves the link column at 0.
     */
    private fun saveNewTask() {
        dataBase.projectDao().insertTask(
            TaskTable(
                0,
                projectId,
                0,
                binding.edtTaskName.text.toString().trim(),
                taskProgressPercent,
                startDate,
                endDate,
                binding.edtDescription.text.toString().trim(),
                daysLeft
            )
        )
    }

    /**
     * Without a mode the range runs from now to one month later. For example, opened on 10 March,
     * it covers 10 March to 10 April.
     */
    private fun updateDateDisplay() {
        val startDateCal = calendar.time
        calendar.add(Calendar.MONTH, 1)
        val endDateCal = calendar.time

        if (fromClickActivity) {
            startDate = parseDateToMillis(startDateFromActivity)
            endDate = parseDateToMillis(endDateFromActivity)
        } else if (fromClickFragment) {
            startDate = parseDateToMillis(startDateFromFragment)
            endDate = parseDateToMillis(endDateFromFragment)
        } else {
            startDate = startDateCal.time
            endDate = endDateCal.time
        }
        binding.dateStartDate.text = formatFullDate(startDate)
        binding.dateEndDate.text = formatFullDate(endDate)

        daysLeft = daysBetween(startDate, endDate)
        binding.dayLeft.text = formatDaysRemaining(daysLeft)
        // With nothing done and daysLeft 30 this is 100 / 30 ≈ 3.33 per day. At 0 the float
        // division gives Infinity, but the when below shows hundred_day_work instead of the number.
        perDayProgress = remainingProgress.toFloat() / daysLeft
        // A negative daysLeft, meaning the end is before the start, shows zero_day_work instead of
        // a rate.
        binding.perDayWork.text = daysLeft.let {
            when {
                it == 0 -> getString(R.string.hundred_day_work)
                it < 0 -> getString(R.string.zero_day_work)
                else -> String.format(getString(R.string.formatted), perDayProgress) + getString(R.string.per_day)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun populateForEdit() {
        taskList.reverse()
        binding.toolbar.tvTitle.text = getString(R.string.edit_task)
        binding.edtTaskName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        binding.edtTaskName.setText(taskTable.taskName)
        updateProgressText(taskTable.taskProcessPercentage)
        binding.taskProgress.progress = taskTable.taskProcessPercentage
        binding.dateStartDate.text = formatFullDate(taskTable.startingDate)
        startDate = taskTable.startingDate
        binding.dateEndDate.text = formatFullDate(taskTable.deadlineDate)
        endDate = taskTable.deadlineDate
        binding.edtDescription.setText(taskTable.projectDescription)
        // Days are counted from the start when it lies in the future, and from now otherwise. For
        // example, a start last week and a deadline in 10 days gives daysBetween(now, deadline),
        // about 10.
        daysLeft = if (taskTable.startingDate >= Date().time) daysBetween(
            taskTable.startingDate, taskTable.deadlineDate
        )
        else daysBetween(
            Date().time, taskTable.deadlineDate
        )
        binding.dayLeft.text = formatDaysRemaining(daysLeft)

        // When the start is not before the deadline, the per-day text set by updateDateDisplay
        // stays as it is.
        if (taskTable.startingDate < taskTable.deadlineDate) {

            // For example, 40% done with 15 days left gives 60 / 15 = 4.0 per day. A zero day
            // count shows 100 instead of dividing.
            perDayProgress = if (daysLeft != 0) {
                (100 - taskTable.taskProcessPercentage).toFloat() / daysLeft
            } else {
                100f
            }
            binding.perDayWork.text =
                String.format(getString(R.string.formatted), perDayProgress) + getString(R.string.per_day)
        }
        // Runs last, after the seek bar already shows the stored progress.
        setupSeekBarTouch()
    }

    // Function to show the DatePickerDialog
    private fun showStartDatePicker() {
        // The dialog opens on today. Its limits, set below, keep the new start between the current
        // start and the current end.
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, { _, year, month, dayOfMonth ->
                val selectedDate = "$dayOfMonth-${month + 1}-$year"
                binding.dateStartDate.setText(selectedDate)

                // Update the start date with the selected date
                calendar.set(year, month, dayOfMonth)
                startDate = calendar.timeInMillis
                daysLeft = if (startDate >= Date().time) daysBetween(
                    startDate, endDate
                )
                else daysBetween(
                    Date().time, endDate
                )
                binding.dayLeft.text = formatDaysRemaining(daysLeft)

                // When the start is not before the end, the per-day text is left unchanged.
                if (startDate < endDate) {
                    perDayProgress = remainingProgress.toFloat() / daysLeft
                    binding.perDayWork.text =
                        String.format(getString(R.string.formatted), perDayProgress) + getString(R.string.per_day)
                }
            }, currentYear, currentMonth, currentDay
        )
        datePickerDialog.datePicker.minDate = startDate
        datePickerDialog.datePicker.maxDate = endDate
        datePickerDialog.show()
    }

    // Function to show the DatePickerDialog
    private fun showEndDatePicker() {
        // Precondition: the end-date text must be three dash-separated integers, or toInt throws.
        // The month is shifted to Calendar's zero-based form.
        val selectedDate = binding.dateEndDate.text.split("-").toTypedArray()
        val selectedDay = selectedDate[0].toInt()
        val selectedMonth = selectedDate[1].toInt() - 1
        val selectedYear = selectedDate[2].toInt()

        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, { _, year, month, dayOfMonth ->
                val selectedDate = "$dayOfMonth-${month + 1}-$year"
                binding.dateEndDate.setText(selectedDate)

                // Update the endDate calendar with the selected date
                calendar.set(year, month, dayOfMonth)
                endDate = calendar.timeInMillis
                // Uses the same rule as populateForEdit: count from the start when it is in the
                // future, otherwise from now.
                daysLeft = if (startDate >= Date().time) daysBetween(
                    startDate, endDate
                )
                else daysBetween(
                    Date().time, endDate
                )
                binding.dayLeft.text = formatDaysRemaining(daysLeft)

                if (startDate < endDate) {
                    // Zero or negative days show hundred_day_work, so the rate never divides by
                    // zero here.
                    if (daysLeft > 0) {
                        perDayProgress = remainingProgress.toFloat() / daysLeft
                        binding.perDayWork.text =
                            String.format(getString(R.string.formatted), perDayProgress) + getString(R.string.per_day)
                    } else {
                        binding.perDayWork.text = getString(R.string.hundred_day_work)
                    }
                }
            }, currentYear, currentMonth + 1, currentDay
        )
        // Both branches end up limiting the end date to no earlier than about the current start.
        if (Date().time == startDate) datePickerDialog.datePicker.minDate = Date().time
        else datePickerDialog.datePicker.minDate = startDate
        // The latest selectable end date is five years from now.
        val calendarUpdate = Calendar.getInstance()
        calendarUpdate.add(Calendar.YEAR, 5)
        datePickerDialog.datePicker.maxDate = calendarUpdate.timeInMillis
        // Overrides the initial date passed to the constructor, so the dialog opens on the end
        // date currently shown.
        datePickerDialog.datePicker.init(selectedYear, selectedMonth, selectedDay, null)
        datePickerDialog.show()
    }

    /**
     * A blank or all-space name only shows the emptyProject warning, and typing hides it again.
     * Otherwise each set flag runs its own write.
     */
    private fun saveTask() {
        binding.edtTaskName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.emptyProject.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        if (binding.edtTaskName.text.toString().trim() == "") {
            binding.emptyProject.visibility = View.VISIBLE
        } else {
            if (fromClickFragment) saveSubTask()
            if (fromClickActivity) saveNewTask()
            if (isUpdatingFromDetail || isUpdatingFromFragment) updateTask()
            // Runs after every successful save. Its coroutine is what closes the screen.
            updateParentProgress()
        }
    }

    /**
     * When the DAO query for this task's project and id returns any rows, the seek bar consumes
     * every touch and its thumb is hidden, so the progress cannot be dragged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupSeekBarTouch() {
        val listOfTasks = dataBase.projectDao().getTaskData(taskTable.projectId, taskTable.taskId)
        if (listOfTasks.isNotEmpty()) {
            binding.taskProgress.setOnTouchListener { _, _ ->
                true
            }
            // mutate gives this seek bar its own drawable state, so the alpha change does not
            // reach other views sharing the thumb.
            val seekBarThumb = binding.taskProgress.thumb.mutate()
            seekBarThumb.alpha = 0 // Make the thumb transparent
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = getString(R.string.add_new_task)
        binding.toolbar.ivEnd.visibility = View.VISIBLE
        binding.toolbar.btSave.visibility = View.VISIBLE
        binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    private fun readIntentExtras() {
        projectId = intent.getIntExtra("projectId", 1)
        fromClickActivity = intent.getBooleanExtra("clickActivity", false)
        isUpdatingFromDetail = intent.getBooleanExtra("isUpdateClickProjectDetailActivity", false)
        if (isUpdatingFromDetail) {
            // The cast needs the serializable extra to be present and of type TaskTable, otherwise
            // it throws.
            taskTable =
                intent.getSerializableExtra("modelObjectFromProjectDetailActivity") as TaskTable
        }
        startDateFromActivity = intent.getStringExtra("startDateActivity") ?: "null"
        endDateFromActivity = intent.getStringExtra("endDateActivity") ?: "null"

        parentProjectId = intent.getIntExtra("projectId", 1)
        selectedTaskId = intent.getIntExtra("selectTaskID", 0)
        fromClickFragment = intent.getBooleanExtra("clickFragment", false)
        isUpdatingFromFragment = intent.getBooleanExtra("isUpdateClickTaskFragment", false)
        if (isUpdatingFromFragment) {
            taskTable =
                intent.getSerializableExtra("modelObjectFromTaskFragment") as TaskTable
            // In fragment-edit mode, the progress walk starts from the edited task's link rather
            // than from the selectTaskID extra.
            selectedTaskId = taskTable.subTaskId
        }
        startDateFromFragment = intent.getStringExtra("startDateFragment") ?: "null"
        endDateFromFragment = intent.getStringExtra("endDateFragment") ?: "null"
    }

    override fun onComplete() {}

    override fun onDestroy() {
        // A chain still being written finishes its writes but no longer navigates a closed screen.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Example: if getLastTaskData(7) returns rows at 40% and 80%, task 7 gets 60. getSubTaskId(7)
     * then gives the next id, and the loop stops at 0. The division truncates, so 33 and 34 give
     * 33. No rows writes 0.
     */
    private fun updateParentProgress() {

        // This is a local copy, so the loop can advance it without changing selectedTaskId.
        var taskId = selectedTaskId

        val listOfTasks = arrayListOf<TaskTable>()
        scope.launch {
            // Recompute the average progress for each linked task until the chain ends at id 0
            while (taskId != 0) {
                listOfTasks.clear()
                var progressPercent = 0
                listOfTasks.addAll(dataBase.projectDao().getLastTaskData(taskId))
                for (task in listOfTasks) progressPercent += task.taskProcessPercentage
                if (listOfTasks.size != 0) progressPercent /= listOfTasks.size
                dataBase.projectDao().updateTaskProgress(taskId, progressPercent)
                taskId = dataBase.projectDao().getSubTaskId(taskId)
            }
            // Navigation back waits until every level of the chain has been written on the IO
            // scope, and is skipped once the screen is destroyed.
            withContext(Dispatchers.Main) {
                onBackPressed()
            }
        }
    }

    private fun updateTask() {
        // apply mutates taskTable in place, so updatedTask is that same object.
        val updatedTask = taskTable.apply {
            taskName = binding.edtTaskName.text.toString().trim()
            taskProcessPercentage = taskProgressPercent
            startingDate = startDate
            deadlineDate = endDate
            projectDescription = binding.edtDescription.text.toString().trim()
            dayLeft = daysLeft
        }
        dataBase.projectDao().updateTaskName(updatedTask)
    }

    private fun setupSeekBar() {
        // onProgressChanged also fires for programmatic changes. That is why init installs this
        // listener before populateForEdit sets the stored value.
        binding.taskProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean
            ) {
                taskProgress = progressValue
                updateProgressText(taskProgress)
                taskProgressPercent = progressValue
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    override fun getAdListener(): ProjectItemListener {
        return this
    }

    fun updateProgressText(progress: Int) {
        // Values below 100 get one leading space, so the span ranges below cover the number and
        // the % sign. For example, " 45%" uses 0..4, "100%" uses 0..4, and " 5%" uses 0..3.
        val progressText = if (progress == 100) SpannableString("$progress%\nCompleted")
        else SpannableString(" $progress%\nCompleted")

        val typeface = ResourcesCompat.getFont(this, R.font.semibold)

        if (progress > 9) {
            // The span takes the font's style flag, not the typeface itself. The !! throws if the
            // font fails to load.
            val spanStyle = StyleSpan(typeface?.style!!)
            progressText.setSpan(spanStyle, 0, 4, 0)
            progressText.setSpan(
                RelativeSizeSpan(1.5f), 0, 4, 0
            )
        } else {
            val spanStyle = StyleSpan(typeface?.style!!)
            progressText.setSpan(spanStyle, 0, 3, 0)
            progressText.setSpan(
                RelativeSizeSpan(1.5f), 0, 3, 0
            )
        }
        binding.projectProgress.text = progressText
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> onBackPressed()

            R.id.btSave -> saveTask()

            R.id.tvDateStartDate -> showStartDatePicker()

            R.id.tvDateEndDate -> showEndDatePicker()
        }
    }

    private fun setupAdLayout() {
        // The listener removes itself on its first call, so the ad choice is made once, after the
        // first layout pass.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val rootHeight = binding.rootLayout.height
                val contentHeight =
                    binding.clMain.height + binding.toolbar.rlToolbar.height
                val availableSpace = rootHeight - contentHeight
                // For example, a root of 2000 px and content plus toolbar of 1400 px leave 600 px.
                // If that is more than the rectangle banner height, a native ad loads; otherwise a
                // banner ad loads.
                if (availableSpace > resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)) {
                    ActivityHelper.loadNativeAd(this@CreateNewTaskActivity, binding.flNativeAd, false)
                } else {
                    ActivityHelper.loadBannerAd(this@CreateNewTaskActivity, binding.rlAds.adContainer)
                }
            }
        })
    }

}
