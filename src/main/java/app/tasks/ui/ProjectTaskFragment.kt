package app.tasks.ui

import adapter.TaskAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentProjectTaskBinding
import app.dialogs.showDeleteConfirmDialog
import app.dialogs.showNotDeleteDialog
import listeners.CompletionListener
import listeners.ProjectItemListener
import com.b01t.progresstracker.activities.CreateNewTaskActivity
import com.b01t.progresstracker.activities.ProjectDetailActivity
import com.b01t.progresstracker.activities.TaskDetailsActivity
import com.b01t.progresstracker.datalayers.database.ProjectDao
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.TaskTable
import com.module.R

//Displays the list of all tasks, completed and pending as well as all the functionality of how they operate
class ProjectTaskFragment : Fragment(), ProjectItemListener, CompletionListener {
    private lateinit var binding: FragmentProjectTaskBinding
    /**
     * Nullable rather than lateinit: without an activity context, loadDatabase skips all setup and
     * the safe calls below do nothing.
     */
    private var database: ProjectListDatabase? = null
    private var projectDao: ProjectDao? = null
    private var taskAdapter: TaskAdapter? = null
    private var tasks: ArrayList<TaskTable> = ArrayList()
    private var projectDetailActivity: ProjectDetailActivity? = null
    private var taskType: Int = 0
    private var projectId: Int = 0
    private var parentTaskId: Int = 0



    companion object {
        /**
         * Values go into private fields; the ids also go into the arguments, so a fragment the
         * system re-creates gets them back in onCreate.
         */
        fun newInstance(
            activity: ProjectDetailActivity,
            taskType: Int,
            projectId: Int,
            parentTaskId:Int
        ): ProjectTaskFragment {
            val fragment = ProjectTaskFragment()
            fragment.projectDetailActivity = activity
            fragment.taskType = taskType
            fragment.projectId = projectId
            fragment.parentTaskId = parentTaskId
            fragment.arguments = Bundle().apply {
                putInt("taskType", taskType)
                putInt("projectId", projectId)
                putInt("parentTaskId", parentTaskId)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (projectDetailActivity == null) {
            projectDetailActivity = activity as ProjectDetailActivity
            taskType = requireArguments().getInt("taskType")
            projectId = requireArguments().getInt("projectId")
            parentTaskId = requireArguments().getInt("parentTaskId")
        }
        binding = FragmentProjectTaskBinding.inflate(layoutInflater)
    }

    //Creates the view for the task fragment and initializes the components
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadDatabase()
        return binding.root
    }

    //Builds the database object which holds the stored project data
    private fun loadDatabase() {
        // setupRecyclerView must run before observeTasks because the observers push each list into
        // taskAdapter.
        projectDetailActivity?.applicationContext?.let {
            database = ProjectListDatabase.getDataBase(it)
            projectDao = database?.projectDao()
            setupRecyclerView()
            observeTasks()
        }
    }


    //all the mechanics of the recyclerview including what to do and when the centralized task list is shown
    private fun setupRecyclerView() {
        // Setup RecyclerView
        binding.recyclerView.setEmptyView(binding.emptyLayout.llEmptyViewMain)
        binding.recyclerView.setEmptyViewTextColor(R.color.colorPrimaryDark)
        // taskType 0 sets no empty text, leaving the recycler view's default.
        when (taskType) {
            1 -> {
                binding.recyclerView.setEmptyData(
                    getString(com.b01t.progresstracker.R.string.no_any_complete_task),
                    com.b01t.progresstracker.R.drawable.ic_empty_data, false
                )
            }

            2 -> {
                binding.recyclerView.setEmptyData(
                    getString(com.b01t.progresstracker.R.string.no_any_pending_task),
                    com.b01t.progresstracker.R.drawable.ic_empty_data, false
                )
            }
        }
        projectDetailActivity?.applicationContext?.let {
            taskAdapter = TaskAdapter(tasks, this, it)
        }
        taskAdapter?.let {
            binding.recyclerView.adapter = it
        }
    }


    // observe all task in respective project
    private fun observeTasks() {
        when (taskType) {
            0 -> { // All Task
                // The view is the lifecycle owner, so the observer goes with this view. The cast
                // requires the DAO to deliver an ArrayList.
                projectDao?.getLiveTaskData(projectId = projectId, parentTaskId)?.observe(viewLifecycleOwner) { items ->
                    tasks = items as ArrayList<TaskTable>
                    tasks.reverse()
                    taskAdapter?.updateTasks(tasks)
                    // An empty list under any filter calls observeTasks() on the host. The cast throws
                    // unless the fragment is attached to a ProjectDetailActivity.
                    if (tasks.isEmpty()) {
                        (activity as ProjectDetailActivity).observeTasks()
                    }
                }
            }

            1 -> { // Completed Task
                projectDao?.getLiveCompleteTask(projectId = projectId, parentTaskId)?.observe(viewLifecycleOwner) { items ->
                    tasks = items as ArrayList<TaskTable>
                    tasks.reverse()
                    taskAdapter?.updateTasks(tasks)
                    if (tasks.isEmpty()) {
                        (activity as ProjectDetailActivity).observeTasks()
                    }
                }
            }

            2 -> { // Pending Task
                projectDao?.getLivePendingTask(projectId = projectId, parentTaskId)?.observe(viewLifecycleOwner) { items ->
                    tasks = items as ArrayList<TaskTable>
                    tasks.reverse()
                    taskAdapter?.updateTasks(tasks)
                    if (tasks.isEmpty()) {
                        (activity as ProjectDetailActivity).observeTasks()
                    }
                }
            }
        }
    }


    //Edits the data of the task if the edit button is pressed
    override fun onEditItem(position: Int) {
        // position indexes tasks, which is the list last passed to the adapter.
        val taskTable = tasks[position]
        val intent =
            Intent(projectDetailActivity, CreateNewTaskActivity::class.java)
                .putExtra("modelObjectFromProjectDetailActivity", taskTable)
                .putExtra("isUpdateClickProjectDetailActivity", true)
        // startActivity returns at once, so edits arrive later through the observer.
        startActivity(intent)
        // update data in list and notify
        taskAdapter?.updateTasks(tasks)

    }

    //Removes the task item from SQL if the delete button is pressed
    override fun onDeleteItem(position: Int) {
        // The !! throws NullPointerException when projectDao was never set. Deletion is offered
        // only when getTaskData returns nothing for this task.
        val task = tasks[position]
        val subTask = projectDao?.getTaskData(projectId, task.taskId)!!
        return if (subTask.isEmpty()) {
            showDeleteConfirmDialog(
                context = projectDetailActivity!!,
                message = getString(com.b01t.progresstracker.R.string.delete_msg_for_task)
            ) {
                // The row picked when the dialog opened goes, even if the list changed meanwhile.
                // After the delete, the host's refreshProgress() runs, which requires a
                // ProjectDetailActivity host.
                projectDao?.deleteTask(task = task)
                (activity as ProjectDetailActivity).refreshProgress()
            }
        } else {
            showNotDeleteDialog(context = projectDetailActivity!!)
        }
    }

    //Extracts the data of the selected task and sends the user to the task fragment page
    override fun onItemOpen(position: Int) {
        // Opens a separate TaskDetailsActivity. The extras use the same keys as SubTaskFragment's
        // bundle, with subTaskId sent as parentTaskIdData.
        val intent =
            Intent(projectDetailActivity, TaskDetailsActivity::class.java)
                .putExtra("taskName", tasks[position].taskName)
                .putExtra("projectTaskId", tasks[position].taskId)
                .putExtra("projectId", tasks[position].projectId)
                .putExtra("parentTaskIdData", tasks[position].subTaskId)
        startActivity(intent)

    }

    /**
     * Listener callbacks with no action on this page.
     */
    override fun onStarChanged(position: Int, isStar: Boolean) {
    }

    override fun onComplete() {
    }
}
