/*
 * Shows one task's details inside a TaskDetailsActivity: its progress percentage, start and
 * deadline dates, description, and a three-page pager with tab buttons. onCreateView reads the
 * task id, project id and name from the arguments before initViews runs, because the header, the
 * pager adapter and both database observers use those values. Two live queries drive the screen:
 * one fills the detail views and caches the formatted dates, the other switches between the empty
 * layout and the data layout. The cached dates and ids go into the intent that opens
 * CreateNewTaskActivity, and the header buttons pop one or all back-stack entries.
 */
package app.tasks.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import adapter.TaskPagerAdapter
import app.binding.TaskDetailsBinding
import app.dialogs.formatFullDate
import listeners.ProjectItemListener
import com.b01t.progresstracker.R
import com.b01t.progresstracker.activities.CreateNewTaskActivity
import com.b01t.progresstracker.activities.TaskDetailsActivity
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.TaskTable

class TaskDetailsFragment() : Fragment(), View.OnClickListener, ProjectItemListener {
    /**
     * Set either by the secondary constructor or in onCreate; every later use relies on one of the
     * two having run.
     */
    private lateinit var taskContext: TaskDetailsActivity
    private lateinit var fragmentManager: FragmentManager

    /**
     * The manager given here is the one goBack pops.
     */
    constructor(taskContext: TaskDetailsActivity, fragmentManager: FragmentManager) : this() {
        this.taskContext = taskContext
        this.fragmentManager = fragmentManager
    }

    private lateinit var binding: TaskDetailsBinding
    private lateinit var database: ProjectListDatabase
    private var taskId = 0
    private var projectId = 0
    private var parentTaskId = 0
    private var taskName = ""
    private var startDate = ""
    private var deadlineDate = ""

    private fun popAllFragments() {
        // This uses the activity's manager, while goBack uses the one passed to the constructor
        // (after a restore, the one holding this fragment).
        val fragmentManager = requireActivity().supportFragmentManager
        val backStackSize = fragmentManager.backStackEntryCount
        // The loop runs backStackSize + 1 times: with 2 entries it pops twice, then on the third
        // pass, with an empty stack, calls onBackPressed on the activity. popBackStackImmediate
        // makes the count re-read on the next pass already reflect the pop.
        for (x in 0..backStackSize) {
            if (fragmentManager.backStackEntryCount == 0) {
                taskContext.onBackPressed()
            } else {
                fragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun setClickListeners() {
        binding.header.ivEnd.setOnClickListener(this)
        binding.header.ivFile.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.ivAllProject.setOnClickListener(this)
        binding.ivCompleteProject.setOnClickListener(this)
        binding.ivPendingProject.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        setupHeader()
        // The database must be set before the two observe calls, which reach it through
        // projectDao.
        database = ProjectListDatabase.getDataBase(taskContext)
        setupViewPager()
        observeTaskDetails()
        setClickListeners()
        observeTasks()
        // The progress indicator consumes touches so the user cannot change it
        binding.taskProgress.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        setTouchListeners()
    }

    private fun observeTasks() {
        // The view is the lifecycle owner, so the observer goes with the view it updates.
        database.projectDao().getLiveTaskData(projectId, taskId)
            .observe(viewLifecycleOwner) { taskDataList: List<TaskTable> ->
                updateEmptyState(taskDataList)
            }
    }

    /**
     * Exactly one of the two layouts is visible; an empty result from the query shows
     * noDataLayout.
     */
    private fun updateEmptyState(taskDataList: List<TaskTable>) {
        val isResultEmpty = taskDataList.isEmpty()
        if (isResultEmpty) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.taskDataLayout.visibility = View.GONE
        } else {
            binding.noDataLayout.visibility = View.GONE
            binding.taskDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Touches on the outer container let it intercept again, so it scrolls normally; touches on
     * the description ask its parent not to intercept, so the description's
     * ScrollingMovementMethod scrolls its own text. Both return false, so the views still handle
     * the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListeners() {
        binding.scrollContainer.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.tvDescription.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
        binding.tvDescription.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.tvDescription.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    /**
     * With nothing on the stack, back handling goes to the activity; otherwise only the top entry
     * is popped, asynchronously, unlike popAllFragments.
     */
    private fun goBack() {
        if (fragmentManager.backStackEntryCount == 0) {
            activity?.onBackPressed()
        } else {
            fragmentManager.popBackStack()
        }
    }

    /**
     * The pager adapter receives this fragment as its ProjectItemListener; this callback has no
     * effect here.
     */
    override fun onComplete() {
    }

    private fun setupViewPager() {
        // Pages are hosted through childFragmentManager and this fragment's lifecycle.
        // onPageSelected and onClick handle only positions 0 to 2, so any other position keeps the
        // previous icon and background.
        val adapter = TaskPagerAdapter(
            childFragmentManager, lifecycle, 3, taskContext,
            projectId, taskId, this
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Sets the same icon and background as the matching tab branch in onClick, so swiping
            // and tapping give the same look.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.ivSelectedTab.setImageResource(R.drawable.ic_task_all_task)
                        binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
                    }

                    1 -> {
                        binding.ivSelectedTab.setImageResource(R.drawable.ic_task_complete)
                        binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
                    }

                    2 -> {
                        binding.ivSelectedTab.setImageResource(R.drawable.ic_task_pending)
                        binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun observeTaskDetails() {
        database.projectDao().getLiveTaskDetails(taskId)
            .observe(viewLifecycleOwner) { taskDetailsList: List<TaskTable> ->
                updateTaskDetails(taskDetailsList)
            }
    }

    /**
     * Each row overwrites the same views and the cached dates, so with several rows the last one
     * wins; an empty list leaves everything unchanged.
     */
    private fun updateTaskDetails(taskDetailsList: List<TaskTable>) {
        val boldTypeface = ResourcesCompat.getFont(taskContext, com.module.R.font.semibold)
        for (table in taskDetailsList) {
            val taskProcessPercentage = table.taskProcessPercentage
            val spannableString = SpannableString(
                if (taskProcessPercentage == 100) "$taskProcessPercentage% \nCompleted" else "  $taskProcessPercentage% \nCompleted"
            )
            // The span covers the leading spaces, digits and percent sign: 5 gives "  5%" in 0
            // until 4, and 42 gives "  42%" in 0 until 5. For 100 there are no leading spaces, so
            // 0 until 5 is "100% ", trailing space included.
            if (taskProcessPercentage <= 9) {
                // If getFont returns null, the !! throws a NullPointerException.
                spannableString.setSpan(StyleSpan(boldTypeface?.style!!), 0, 4, 0)
                spannableString.setSpan(RelativeSizeSpan(1.5f), 0, 4, 0)
            } else {
                spannableString.setSpan(StyleSpan(boldTypeface?.style!!), 0, 5, 0)
                spannableString.setSpan(RelativeSizeSpan(1.5f), 0, 5, 0)
            }
            binding.tvProgressPercentage.text = spannableString
            binding.taskProgress.progress = taskProcessPercentage
            binding.tvStartDate.text = formatFullDate(table.startingDate)
            // The cached dates feed the ivAdd intent, so they stay "" until the query has
            // delivered a row.
            startDate = formatFullDate(table.startingDate)
            binding.tvDeadlineDate.text = formatFullDate(table.deadlineDate)
            deadlineDate = formatFullDate(table.deadlineDate)
            // An empty description shows the no_description string instead.
            if (table.projectDescription == "") binding.tvDescription.text =
                taskContext.getString(R.string.no_description) else binding.tvDescription.text =
                table.projectDescription
            binding.tvDescription.movementMethod = ScrollingMovementMethod()
            // The name comes from the arguments, not from the row.
            binding.tvTaskName.text = taskName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system re-creates a restored fragment through the empty constructor; it then works
        // through its host activity and the manager that holds it.
        if (!::taskContext.isInitialized) {
            taskContext = requireActivity() as TaskDetailsActivity
            fragmentManager = parentFragmentManager
        }
        // The binding is inflated once here rather than in onCreateView, so every call to
        // onCreateView returns the same root view.
        binding = TaskDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every argument is required: without a bundle, or without a taskName string, the !!
        // throws; getInt on a missing key yields 0. They are read before initViews because it uses
        // them.
        taskId = arguments?.getInt("projectTaskId")!!
        projectId = arguments?.getInt("projectId")!!
        taskName = arguments?.getString("taskName")!!
        parentTaskId = arguments?.getInt("parentTaskIdData")!!
        initViews()
        return binding.root
    }

    private fun setupHeader() {
        binding.header.tvTitle.text = taskName
        binding.header.ivEnd.visibility = View.VISIBLE
        binding.header.ivFile.visibility = View.VISIBLE
        binding.header.ivEnd.setImageResource(com.module.R.drawable.ic_back)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.module.R.id.ivEnd -> goBack()
            R.id.ivFile -> popAllFragments()
            // Passes the cached formatted dates, the project id, this task's id and clickFragment
            // set to true.
            R.id.ivAdd -> startActivity(
                Intent(taskContext, CreateNewTaskActivity::class.java).putExtra(
                    "startDateFragment",
                    startDate
                ).putExtra("endDateFragment", deadlineDate).putExtra(
                    "projectId",
                    projectId
                ).putExtra("selectTaskID", taskId).putExtra("clickFragment", true)
            )

            // Setting currentItem also fires onPageSelected, which sets the same icon and
            // background again.
            R.id.ivAllProject -> {
                binding.viewPager.currentItem = 0
                binding.ivSelectedTab.setImageResource(R.drawable.ic_task_all_task)
                binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
            }

            R.id.ivCompleteProject -> {
                binding.viewPager.currentItem = 1
                binding.ivSelectedTab.setImageResource(R.drawable.ic_task_complete)
                binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
            }

            R.id.ivPendingProject -> {
                binding.viewPager.currentItem = 2
                binding.ivSelectedTab.setImageResource(R.drawable.ic_task_pending)
                binding.viewPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
            }
        }
    }
}
