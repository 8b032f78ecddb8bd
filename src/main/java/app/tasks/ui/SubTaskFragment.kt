package app.tasks.ui

import adapter.SubTaskAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.FragmentSubTaskBinding
import app.dialogs.showDeleteConfirmDialog
import app.dialogs.showNotDeleteDialog
import listeners.CompletionListener
import listeners.ProjectItemListener
import com.b01t.progresstracker.activities.CreateNewTaskActivity
import com.b01t.progresstracker.activities.TaskDetailsActivity
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.TaskTable
import com.module.R

/**
 * Lists the sub-tasks of one parent task, filtered by taskType: 0 all, 1 completed, 2 pending.
 * Opening a row stacks a nested TaskDetailsFragment over this page.
 */
class SubTaskFragment : Fragment(), ProjectItemListener, CompletionListener {
    private lateinit var binding: FragmentSubTaskBinding
    private lateinit var database: ProjectListDatabase
    private lateinit var subTaskListAdapter: SubTaskAdapter
    private var taskDetailsActivity: TaskDetailsActivity? = null
    private var taskType: Int = 0
    private var projectId: Int = 0
    private var parentTaskId: Int = 0
    private lateinit var hostFragmentManager: FragmentManager
    private lateinit var taskFragment: TaskDetailsFragment
    private var subTasks: ArrayList<TaskTable> = ArrayList()

    companion object {
        // Dependencies go into private fields; the ids also go into the arguments, so a fragment
        // the system re-creates gets them back in onCreate.
        fun newInstance(
            activity: TaskDetailsActivity,
            taskType: Int,
            projectId: Int,
            parentTaskId: Int,
            fragmentManager: FragmentManager,
            taskFragment: TaskDetailsFragment
        ): SubTaskFragment {
            val fragment = SubTaskFragment()
            fragment.taskDetailsActivity = activity
            fragment.taskType = taskType
            fragment.projectId = projectId
            fragment.parentTaskId = parentTaskId
            fragment.hostFragmentManager = fragmentManager
            fragment.taskFragment = taskFragment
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
        if (taskDetailsActivity == null) {
            taskDetailsActivity = activity as TaskDetailsActivity
            taskType = requireArguments().getInt("taskType")
            projectId = requireArguments().getInt("projectId")
            parentTaskId = requireArguments().getInt("parentTaskId")
        }
        // The binding is created once per fragment instance, so every onCreateView returns the
        // same root view.
        binding = FragmentSubTaskBinding.inflate(layoutInflater)
    }

    //Create the view for the fragment and initialize components
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initialize()
        return binding.root
    }

    override fun onPause() {
        // update the taskProcessPercentage of Task table in case subTask updated
        updateParentProgress()
        super.onPause()
    }

    /**
     * Stores the integer mean of all the parent's sub-task percentages, whatever this page's
     * filter. For example, 40, 75 and 100 give 215 / 3 = 71. The id written to is the subTaskId of
     * the last item in the list.
     */
    private fun updateParentProgress() {
        var parentTaskPercentage: Int = 0
        var subTaskId: Int = 0
        val allSubTasks = database.projectDao().getTaskData(projectId, parentTaskId)
        for (subTask in allSubTasks) {
            parentTaskPercentage += subTask.taskProcessPercentage
            subTaskId = subTask.subTaskId
        }
        if (allSubTasks.isNotEmpty()) {
            // Integer division truncates the result. The size is never zero inside this branch.
            parentTaskPercentage /= allSubTasks.size
            database.projectDao()
                .updateTaskProgress(
                    taskId = subTaskId,
                    percentage = parentTaskPercentage
                )
        } else {
            // With no items the loop never runs, so subTaskId stays 0 and 0 is the value written.
            database.projectDao()
                .updateTaskProgress(
                    taskId = subTaskId,
                    percentage = 0
                )
        }
    }

    //Initialize or update the components associated with the subTask page
    private fun initialize() {
        //Builds the database object which holds the stored project data
        taskDetailsActivity?.applicationContext?.let {
            // database is lateinit: without an activity it stays unset, and the first DAO call
            // throws UninitializedPropertyAccessException.
            database = ProjectListDatabase.getDataBase(it)
        }
        // Order matters: the adapter must exist before observeTasks registers callbacks that call
        // updateTasks, and database must be set before all three steps.
        setupRecyclerView()
        observeTasks()
        updateParentProgress()
    }

    //Handles all the mechanics of the subTask recyclerview
    private fun setupRecyclerView() {
        // Setup RecyclerView
        binding.recyclerView.setEmptyView(binding.emptyLayout.llEmptyViewMain)//Sets up the view to display when there are no tasks
        binding.recyclerView.setEmptyViewTextColor(R.color.colorPrimaryDark)//Sets up the text color of the empty view
        // taskType 0 sets no empty text, leaving the recycler view's default.
        when (taskType) {
            1 -> {//Handles the subTask CompletedTask page
                binding.recyclerView.setEmptyData(
                    getString(com.b01t.progresstracker.R.string.no_any_complete_task),
                    com.b01t.progresstracker.R.drawable.ic_empty_data, false
                )
            }

            2 -> {//Handles the subTask PendingTask page
                binding.recyclerView.setEmptyData(
                    getString(com.b01t.progresstracker.R.string.no_any_pending_task),
                    com.b01t.progresstracker.R.drawable.ic_empty_data, false
                )
            }
        }
        taskDetailsActivity?.applicationContext?.let {
            subTaskListAdapter = SubTaskAdapter(subTasks, this, it)
        }
        // With no activity context, subTaskListAdapter is never assigned and this line throws.
        binding.recyclerView.adapter = subTaskListAdapter
    }

    // observe all task in respective task
    private fun observeTasks() {
        when (taskType) {
            0 -> { // All Task
                // The view is the lifecycle owner, so this observer goes when this view goes away.
                // The cast requires the DAO to deliver an ArrayList.
                database.projectDao().getLiveTaskData(
                    projectId = projectId,
                    parentTaskId = parentTaskId
                ).observe(viewLifecycleOwner) { items ->
                    subTasks = items as ArrayList<TaskTable>
                    subTasks.reverse()
                    // subTasks is replaced rather than mutated, and the click handlers below index
                    // into whatever list it holds at the time.
                    subTaskListAdapter.updateTasks(subTasks)
                }
            }

            1 -> { // Completed Task
                database.projectDao().getLiveCompleteTask(
                    projectId = projectId,
                    parentTaskId = parentTaskId
                ).observe(viewLifecycleOwner) { items ->
                    subTasks = items as ArrayList<TaskTable>
                    subTasks.reverse()
                    subTaskListAdapter.updateTasks(subTasks)
                }
            }

            2 -> { // Pending Task
                database.projectDao().getLivePendingTask(
                    projectId = projectId,
                    parentTaskId = parentTaskId
                ).observe(viewLifecycleOwner) { items ->
                    subTasks = items as ArrayList<TaskTable>
                    subTasks.reverse()
                    subTaskListAdapter.updateTasks(subTasks)
                }
            }
        }
    }

    //Edits the data of the subTask if the edit button is pressed
    override fun onEditItem(position: Int) {
        // position comes from the adapter and indexes subTasks, so both must hold the same list.
        val taskTable = subTasks[position]
        taskDetailsActivity?.applicationContext?.let {
            val intent =
                Intent(it, CreateNewTaskActivity::class.java)
                    .putExtra("isUpdateClickTaskFragment", true)
                    .putExtra("modelObjectFromTaskFragment", taskTable)
            // startActivity returns at once. An edit reaches the list later through the observer,
            // not through the updateTasks call below.
            startActivity(intent)
        }
        // update data in list and notify
        subTaskListAdapter.updateTasks(subTasks)

    }

    //Removes the subTask item from SQL if the delete button is pressed
    override fun onDeleteItem(position: Int) {
        val taskTable = subTasks[position]
        // Deletion is offered only when getTaskData returns nothing for this project and task id.
        // Otherwise the not-delete dialog is shown. The query runs on the calling thread.
        val subTask = database.projectDao().getTaskData(projectId, taskTable.taskId)
        return if (subTask.isEmpty()) {
            showDeleteConfirmDialog(
                context = taskDetailsActivity!!,
                message = getString(com.b01t.progresstracker.R.string.delete_msg_for_task)
            ) {
                // The row picked when the dialog opened, even if the list changed meanwhile.
                database.projectDao().deleteTask(taskTable)
            }
        } else {
            showNotDeleteDialog(context = taskDetailsActivity!!)
        }
    }

    //Extracts the data of the selected subTask and sends the user to the subTask fragment page
    override fun onItemOpen(position: Int) {
        val bundle = Bundle()
        bundle.putString("taskName", subTasks[position].taskName)
        bundle.putInt("projectTaskId", subTasks[position].taskId)
        bundle.putInt("projectId", subTasks[position].projectId)
        // The row's subTaskId goes out as parentTaskIdData. ProjectTaskFragment uses the same key
        // names for its Intent extras.
        bundle.putInt("parentTaskIdData", subTasks[position].subTaskId)

        val subTaskFragment = TaskDetailsFragment(taskDetailsActivity!!, childFragmentManager)
        subTaskFragment.arguments = bundle
        // add keeps this fragment under the new one, and addToBackStack lets Back remove the new
        // one again.
        activity?.supportFragmentManager!!.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(com.b01t.progresstracker.R.id.flTask, subTaskFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Listener callbacks with no action on this page.
     */
    override fun onStarChanged(position: Int, isStar: Boolean) {
    }

    override fun onComplete() {
    }
}
