/*
 * Shows one filtered list of projects, chosen by listType, and handles the item actions the
 * adapter reports. In onCreate the fields come from newInstance or, after re-creation, from the
 * host and the arguments; the binding is inflated, then initDatabase builds the adapter and
 * subscribes to the live query for that list type. Each emission replaces lstProject with the
 * result in reverse order and hands it to the adapter. The item callbacks index lstProject by
 * position, so it must match what the adapter shows.
 */
package app.tasks.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentProjectListBinding
import app.dialogs.showDeleteConfirmDialog
import adapter.ProjectAdapter
import com.b01t.progresstracker.R
import com.b01t.progresstracker.activities.CreateNewProjectActivity
import com.b01t.progresstracker.activities.ProjectDetailActivity
import com.b01t.progresstracker.activities.ProjectListActivity
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import listeners.CompletionListener
import listeners.ProjectItemListener

/**
 * Passed to the adapter as itemClickInterface, so the position arguments in the overrides below
 * are indexes into lstProject.
 */
class ProjectListFragment: Fragment(), ProjectItemListener, CompletionListener {

    companion object Factory{
        /**
         * Activity and list type are kept in fields; the list type also goes into the arguments,
         * so a fragment the system re-creates gets both back in onCreate.
         */
        fun newInstance(activity: ProjectListActivity, listType: Int): ProjectListFragment {
            val fragment = ProjectListFragment()
            fragment.projectListActivity = activity
            fragment.listType = listType
            fragment.arguments = Bundle().apply { putInt("listType", listType) }
            return fragment
        }
    }

    /**
     * Filled by newInstance; a fragment the system re-creates starts with null here until onCreate
     * reads the host.
     */
    private var projectListActivity: ProjectListActivity? = null

    // 0 = all projects, 1 = completed projects, 2 = pending projects
    private var listType = 0

    private lateinit var binding: FragmentProjectListBinding
    /**
     * Swapped for the latest query result on each emission rather than edited in place; starts
     * empty when the adapter is built.
     */
    private var lstProject: ArrayList<ProjectTable> = ArrayList()
    private lateinit var projectListAdapter: ProjectAdapter
    private lateinit var dataBase: ProjectListDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null tells a re-created fragment from one built by newInstance, which fills both fields;
        // the cast requires the host to be a ProjectListActivity.
        if (projectListActivity == null) {
            projectListActivity = activity as ProjectListActivity
            listType = requireArguments().getInt("listType")
        }
        // Inflated before initDatabase because setupRecyclerView uses it; onCreateView only
        // returns this root.
        binding = FragmentProjectListBinding.inflate(layoutInflater)
        initDatabase()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Relies on setupRecyclerView having assigned the adapter during onCreate.
        projectListAdapter.resetSelection()
    }

    private fun initDatabase() {
        // Adapter setup must come before observeProjects, since every emission calls
        // updateProjects; with no host or context, neither step runs.
        projectListActivity?.applicationContext?.let {
            dataBase = ProjectListDatabase.getDataBase(it)
            setupRecyclerView()
            observeProjects()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyLayout.llEmptyViewMain)
        binding.recyclerView.setEmptyViewTextColor(com.module.R.color.colorPrimaryDark)

        // listType 0 has no branch, so setEmptyData is not called for the full list.
        when (listType) {
            1 -> {
                binding.recyclerView.setEmptyData(
                    getString(R.string.no_any_complete_project),
                    R.drawable.ic_empty_data,
                    false
                )
            }

            2 -> {
                binding.recyclerView.setEmptyData(
                    getString(R.string.no_any_pending_project),
                    R.drawable.ic_empty_data,
                    false
                )
            }
        }

        projectListActivity?.applicationContext?.let {
            projectListAdapter =
                ProjectAdapter(
                    lstProject = lstProject,
                    itemClickInterface = this,
                    hideOptions = false,
                    context = it
                )
        }
        binding.recyclerView.adapter = projectListAdapter
    }

    private fun observeProjects() {
        // The branches differ only in the query; any listType outside 0 to 2 subscribes to
        // nothing.
        when (listType) {

            0 -> {
                // Observing with the fragment as lifecycle owner means updates arrive only while
                // it is started and stop when it is destroyed.
                dataBase.projectDao().getLiveProjectData().observe(this) { listOfData ->
                    lstProject = listOfData as ArrayList<ProjectTable>
                    // Rows are shown in reverse of query order, e.g. [A, B, C] becomes [C, B, A],
                    // and click positions refer to this reversed order.
                    lstProject.reverse()
                    projectListAdapter.updateProjects(lstProject)
                    // Each empty emission calls the host activity's observeProjects again.
                    if (lstProject.isEmpty()) {
                        (activity as ProjectListActivity).observeProjects()
                    }
                }
            }

            1 -> {
                dataBase.projectDao().getLiveCompleteProject().observe(this) { listOfData ->
                    lstProject = listOfData as ArrayList<ProjectTable>
                    lstProject.reverse()
                    projectListAdapter.updateProjects(lstProject)
                    if (lstProject.isEmpty()) {
                        (activity as ProjectListActivity).observeProjects()
                    }
                }
            }

            2 -> {
                dataBase.projectDao().getLivePendingProject().observe(this) { listOfData ->
                    lstProject = listOfData as ArrayList<ProjectTable>
                    lstProject.reverse()
                    projectListAdapter.updateProjects(lstProject)
                    if (lstProject.isEmpty()) {
                        (activity as ProjectListActivity).observeProjects()
                    }
                }
            }
        }
    }

    override fun onEditItem(position: Int) {
        (activity as ProjectListActivity).setBackPressEnabled(false)
        val intent = Intent(projectListActivity, CreateNewProjectActivity::class.java)
            .putExtra("isUpdateClickMainActivity", true)
            .putExtra(
                "modelObjectSelectedProjectDetail",
                lstProject[position]
            )
        startActivity(intent)
        projectListAdapter.updateProjects(lstProject)
    }

    override fun onComplete() {}
    override fun onDeleteItem(position: Int) {
        val message = getString(R.string.delete_msg_for_project)
        // Deletion waits for confirmation and deletes the row picked now, even if the list changes
        // meanwhile; lstProject is not edited here, so the row goes when the query emits again.
        val project = lstProject[position]
        showDeleteConfirmDialog(projectListActivity!!, message) { view ->
            deleteProjectAt(project, view)
        }
        projectListAdapter.updateProjects(lstProject)
    }

    override fun onItemOpen(position: Int) {
        // The detail screen gets only the name and id of the row, not the row object.
        val intent = Intent(projectListActivity, ProjectDetailActivity::class.java)
            .putExtra("projectName", lstProject[position].projectName)
            .putExtra("projectId", lstProject[position].id)
        startActivity(intent)
    }

    override fun onStarChanged(position: Int, isStar: Boolean) {
        // The flag is set on the in-memory row first so the object handed to the DAO carries it;
        // the live query may then emit and replace lstProject.
        lstProject[position].isStar = isStar
        dataBase.projectDao().updateProjectName(lstProject[position])
    }

    private fun deleteProjectAt(project: ProjectTable, view: View) {
        dataBase.projectDao().deleteProject(project)
    }
}
