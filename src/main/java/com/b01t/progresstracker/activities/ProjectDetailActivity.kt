/*
 * Shows one project's details above a three-page task pager: the progress arc, the start and
 * deadline dates, the days left, the work needed per day, the description and the star state.
 * populateProjectDetails reads the project row again from ProjectListDatabase on every call. A
 * LiveData observer on the project's tasks switches between the empty view and the task layout.
 * Every resume runs refreshProgress, which recomputes the stored project percentage from the tasks
 * and then redraws, so task edits made in other screens appear here. Both tab icon taps and swipes
 * change the page, and each keeps the header icon and the pager background matched to that page.
 */
package com.b01t.progresstracker.activities

import adapter.ProjectPagerAdapter2
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.TaskTable
import base.BaseActivity
import app.binding.ActivityProjectDetailBinding
import listeners.ProjectItemListener
import app.dialogs.ActivityHelper
import app.dialogs.daysBetween
import app.dialogs.formatDaysRemaining
import app.dialogs.formatFullDate
import java.util.Date

/**
 * Passes itself to BaseActivity through getAdListener, with an empty onComplete, and handles every
 * registered tap in onClick.
 */
class ProjectDetailActivity : BaseActivity(), ProjectItemListener, View.OnClickListener {
    /**
     * Set from the intent extras, with 1 used when the extra is missing; every database query in
     * this activity is keyed by it.
     */
    private var projectId: Int = 0
    private lateinit var binding: ActivityProjectDetailBinding
    private lateinit var dataBase: ProjectListDatabase
    private var taskList: ArrayList<TaskTable> = ArrayList()
    /**
     * Hold the formatted start and deadline dates, which populateProjectDetails refreshes and the
     * add-task tap passes on to the task creation screen.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Becomes true only when the opening screen's simple class name is MainActivity or
     * CalendarActivity.
     */
    private var showAdOnBack: Boolean = false
    /**
     * Holds the LiveData observed last, so observeTasks can detach it before it observes a new
     * query.
     */
    private var taskData: LiveData<List<TaskTable>>? = null

    override fun getAdListener(): ProjectItemListener? = this

    override fun getStatusBarColor(): Int? = null

    override fun onComplete() {}

    private fun setClickListeners() {
        binding.toolbar.ivEnd.setOnClickListener(this)
        binding.addIcon.setOnClickListener(this)
        binding.allProjectIcon.setOnClickListener(this)
        binding.completeProjectIcon.setOnClickListener(this)
        binding.pendingProjectIcon.setOnClickListener(this)
    }

    private fun readIntentExtras() {
        projectId = intent.getIntExtra("projectId", 1)
        if (intent.hasExtra("fromScreen")) {
            // equals on a nullable String returns false for null, so a missing name leaves the
            // flag false.
            showAdOnBack =
                intent.getStringExtra("fromScreen").equals(MainActivity::class.java.simpleName) ||
                        intent.getStringExtra("fromScreen").equals(CalendarActivity::class.java.simpleName)
        }
    }

    /**
     * Runs with each task list the LiveData emits; an empty list shows the empty view and hides
     * the task layout.
     */
    private fun updateEmptyState(list: List<TaskTable>) {
        if (list.isEmpty()) {
            binding.emptyViewLayout.visibility = View.VISIBLE
            binding.showTaskLayout.visibility = View.GONE
        } else {
            binding.emptyViewLayout.visibility = View.GONE
            binding.showTaskLayout.visibility = View.VISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setScrollTouchListeners() {
        binding.mainScrollView.setOnTouchListener { view, event -> allowParentIntercept(view, event) }
        binding.descriptionLabel.setOnTouchListener { view, event -> blockParentIntercept(view, event) }
    }

    /**
     * A touch on the outer scroll view lifts the block set by the description, which gives
     * scrolling back to the parent; returning false lets the scroll view still handle the event
     * itself.
     */
    private fun allowParentIntercept(v: View, event: MotionEvent?): Boolean {
        binding.descriptionLabel.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    // Lets the description text scroll without the outer scroll view taking the gesture
    private fun blockParentIntercept(v: View, event: MotionEvent?): Boolean {
        // Returning false still lets the text view process the touch for its own scrolling.
        binding.descriptionLabel.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Every query below needs this handle, so it must be set first.
        dataBase = ProjectListDatabase.getDataBase(this)

        ActivityHelper.loadBannerAd(this, binding.ads.adContainer)
        ActivityHelper.loadInterstitialAd(this)

        setUpToolbar()
        // Must run before populateProjectDetails, setupViewPager and observeTasks, because all
        // three use projectId.
        readIntentExtras()
        populateProjectDetails()
        setupViewPager()
        setClickListeners()
        observeTasks()

        // The progress arc is display-only, so all touches on it are consumed
        binding.seekArc.setOnTouchListener { _, _ -> true }
        setScrollTouchListeners()
    }

    private fun setupViewPager() {
        // Pages 0 to 2 are matched below to the all, complete and pending icons.
        val adapter =
            ProjectPagerAdapter2(supportFragmentManager, lifecycle, this, 3, projectId, 0)
        binding.taskPager.setAdapter(adapter)
        binding.taskPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs on swipes and also when a tab icon calls setCurrentItem, so the header icon and
            // the pager background follow the page either way.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.projectIcon.setImageResource(R.drawable.ic_task_all_task)
                        binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
                    }

                    1 -> {
                        binding.projectIcon.setImageResource(R.drawable.ic_task_complete)
                        binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
                    }

                    2 -> {
                        binding.projectIcon.setImageResource(R.drawable.ic_task_pending)
                        binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    fun observeTasks() {
        // The empty view and the task layout are toggled from the live task list; the previous
        // query's observer goes, so repeated calls keep one.
        taskData?.removeObservers(this)
        dataBase.projectDao().getLiveTaskData(projectId, 0).also { taskData = it }.observe(this) { list -> updateEmptyState(list) }
    }

    /**
     * Sums taskProcessPercentage over the entries with this projectId and subTaskId 0, then
     * integer-divides by the size of the whole list, so entries outside that filter count as zero;
     * for example, 100, 50 and 0 give 150 / 3 = 50.
     */
    fun refreshProgress() {
        taskList.clear()
        taskList.addAll(dataBase.projectDao().getTaskData(projectId, 0))
        var progress = 0
        for (task in taskList) {
            if (task.projectId == projectId && task.subTaskId == 0) {
                progress += task.taskProcessPercentage
            }
        }
        // An empty list stores 0 instead of dividing by zero.
        if (taskList.isNotEmpty()) {
            dataBase.projectDao().updateProjectProgress(projectId, progress / taskList.size)
        } else {
            dataBase.projectDao().updateProjectProgress(projectId, 0)
        }
        // Redraws so the arc and the text show the value just written.
        populateProjectDetails()
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = intent.getStringExtra("projectName")
        binding.toolbar.ivEnd.visibility = View.VISIBLE
        binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /**
     * Rewrites every detail view from a fresh read of the project row and caches the formatted
     * dates in startDate and endDate.
     */
    private fun populateProjectDetails() {
        val projectDetail = dataBase.projectDao().getProjectDetails(projectId)
        binding.seekArc.progress = projectDetail.projectProcessPercentage
        binding.startDateDateText.setText(formatFullDate(projectDetail.projectStartDate))
        startDate = formatFullDate(projectDetail.projectStartDate)
        binding.endDateDateText.setText(formatFullDate(projectDetail.projectDeadlineDate))
        endDate = formatFullDate(projectDetail.projectDeadlineDate)

        // An empty description shows the no_description string instead.
        if (projectDetail.projectDescription == "") {
            binding.descriptionLabel.setText(getString(R.string.no_description))
        } else {
            binding.descriptionLabel.setText(projectDetail.projectDescription)
        }
        binding.descriptionLabel.movementMethod = ScrollingMovementMethod()
        if (projectDetail.isStar) {
            binding.favoriteProjectIcon.setImageResource(R.drawable.ic_star_with_fill)
        } else {
            binding.favoriteProjectIcon.setImageResource(R.drawable.ic_star_without_fill)
        }
        // When the start is still in the future, the days count from start to deadline; otherwise
        // they count from now, taken as Date().time in epoch milliseconds.
        if (projectDetail.projectStartDate >= Date().time) {
            binding.dayLeftText.text =
                formatDaysRemaining(daysBetween(projectDetail.projectStartDate, projectDetail.projectDeadlineDate))
        } else {
            binding.dayLeftText.text =
                formatDaysRemaining(daysBetween(Date().time, projectDetail.projectDeadlineDate))
        }
        // When the start is not before the deadline, perDayWorkText keeps whatever it showed
        // before.
        if (projectDetail.projectStartDate < projectDetail.projectDeadlineDate) {
            // Remaining percentage spread over the remaining days
            val per: Float
            // per is (100 minus progress) divided by the days left; for example, progress 40 with
            // a future start 30 days before the deadline gives 60 / 30 = 2.0, after the start 10
            // days from now give 6.0, and zero days from now give 0.
            if (daysBetween(
                    projectDetail.projectStartDate,
                    projectDetail.projectDeadlineDate
                ) != 0 && daysBetween(
                    projectDetail.projectStartDate,
                    projectDetail.projectDeadlineDate
                ) != 0
            ) {
                if (projectDetail.projectStartDate >= Date().time) {
                    per = (100 - projectDetail.projectProcessPercentage).toFloat() / daysBetween(
                        projectDetail.projectStartDate,
                        projectDetail.projectDeadlineDate
                    )

                } else {
                    per = if (daysBetween(Date().time, projectDetail.projectDeadlineDate) != 0) {
                        (100 - projectDetail.projectProcessPercentage).toFloat() / daysBetween(
                            Date().time, projectDetail.projectDeadlineDate
                        )
                    } else {
                        0F
                    }
                }
            } else {
                // Zero days between start and deadline gives 100, but the check below then
                // replaces the text with zero_day_work.
                per = 100F
            }
            // per is formatted with the formatted string resource and followed by per_day.
            binding.perDayWorkText.setText(
                String.format(getString(R.string.formatted), per) + getString(R.string.per_day)
            )
            if (daysBetween(
                    projectDetail.projectStartDate,
                    projectDetail.projectDeadlineDate
                ) == 0 || daysBetween(
                    projectDetail.projectStartDate,
                    projectDetail.projectDeadlineDate
                ) < 0
            ) {
                binding.perDayWorkText.setText(getString(R.string.zero_day_work))
            }

        }
        var progressText = "${projectDetail.projectProcessPercentage}% \nCompleted"
        // Values below 100 get two leading spaces, so the 6-character span below covers the number
        // and the percent sign: "  40% " at 40, or "100% " plus the newline at 100.
        if (projectDetail.projectProcessPercentage == 100) {
            progressText = "${projectDetail.projectProcessPercentage}% \nCompleted"

        }
        else{
            progressText = "  ${projectDetail.projectProcessPercentage}% \nCompleted"
        }
        val spannableString = SpannableString(progressText)
        val boldTypeface: Typeface? = ResourcesCompat.getFont(this, R.font.semibold)
        // The span copies only the style value of the semibold font, not the typeface itself.
        val styleSpan = StyleSpan(boldTypeface?.style!!)
        // The first 6 characters get that style and double size; the rest keeps the view's default
        // look.
        spannableString.setSpan(styleSpan, 0, 6, 0)
        val sizeSpan = RelativeSizeSpan(2f)
        spannableString.setSpan(sizeSpan, 0, 6, 0)
        binding.projectProgressText.setText(spannableString)
    }

    override fun onResume() {
        super.onResume()
        // refreshProgress already calls populateProjectDetails, and observeTasks replaces the
        // observer that init set up.
        refreshProgress()
        populateProjectDetails()
        observeTasks()
    }

    override fun onClick(v: View?) {
        // A tab icon tap selects its page and also sets the header icon and the pager background
        // directly.
        when (v?.id) {
            R.id.ivEnd -> {
                onBackPressed()
            }

            R.id.ivAdd -> {
                // Passes this project's id and its formatted dates to the task creation screen.
                launchActivity(
                    Intent(this, CreateNewTaskActivity::class.java)
                        .putExtra("startDateActivity", startDate)
                        .putExtra("endDateActivity", endDate)
                        .putExtra("projectId", projectId)
                        .putExtra("clickActivity", true)
                )
            }

            R.id.ivAllProject -> {
                binding.taskPager.setCurrentItem(0)
                binding.projectIcon.setImageResource(R.drawable.ic_task_all_task)
                binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
            }

            R.id.ivCompleteProject -> {
                binding.taskPager.setCurrentItem(1)
                binding.projectIcon.setImageResource(R.drawable.ic_task_complete)
                binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
            }

            R.id.ivPendingProject -> {
                binding.taskPager.setCurrentItem(2)
                binding.projectIcon.setImageResource(R.drawable.ic_task_pending)
                binding.taskPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
            }
        }
    }

    override fun onBackPressed() {
        // The interstitial is requested after the default back handling, and only when the
        // activity was opened from one of the two screens checked in readIntentExtras.
        super.onBackPressed()
        if (showAdOnBack) {
            ActivityHelper.showInterstitialAd(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be inflated before init, which reads views from it.
        binding = ActivityProjectDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
