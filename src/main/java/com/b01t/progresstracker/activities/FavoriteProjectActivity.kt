/*
 * Shows the projects returned by the DAO's live star query in a list, with an empty view when
 * there are none. The database observer replaces favoriteProjects and hands it to the adapter.
 * Every item callback indexes that same list by position, so the list and the adapter must stay in
 * step. Edits and opens start other activities with extras, while star changes and deletes write
 * straight to the DAO.
 */
package com.b01t.progresstracker.activities

import adapter.ProjectAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FavoriteProjectBinding
import app.dialogs.ActivityHelper
import app.dialogs.showDeleteConfirmDialog
import base.BaseActivity
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import listeners.CompletionListener
import listeners.ProjectItemListener

class FavoriteProjectActivity : BaseActivity(), ProjectItemListener, View.OnClickListener, CompletionListener {

    private lateinit var binding: FavoriteProjectBinding
    private lateinit var adapter: ProjectAdapter
    private lateinit var projectDatabase: ProjectListDatabase
    /**
     * Starts empty so the adapter can be built before the first query result arrives. The observer
     * swaps in a new list on each emission.
     */
    private var favoriteProjects = arrayListOf<ProjectTable>()

    /**
     * Ads report their close back to this activity.
     */
    override fun getAdListener(): ProjectItemListener? = this

    override fun getStatusBarColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavoriteProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        projectDatabase = ProjectListDatabase.getDataBase(this)
        setUpToolbar()
        setUpRecyclerView()
        setUpClickListeners()
        observeFavoriteProjects()

        ActivityHelper.loadAd(this, binding.ads.adContainer)
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = getString(R.string.favorite_project)
        binding.toolbar.ivEnd.visibility = View.VISIBLE
        binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    private fun setUpRecyclerView() {
        binding.favoriteProjects.run {
            setEmptyView(binding.emptyView.llEmptyViewMain)
            setEmptyViewTextColor(R.color.colorPrimaryDark)
            setEmptyData(getString(R.string.no_any_favorite_project), R.drawable.ic_empty_data, false)
            // The adapter is built on the still-empty favoriteProjects list and is filled later
            // through updateProjects.
            this@FavoriteProjectActivity.adapter = ProjectAdapter(favoriteProjects, this@FavoriteProjectActivity, false, this@FavoriteProjectActivity)
            setAdapter(this@FavoriteProjectActivity.adapter)
        }
    }

    private fun setUpClickListeners() {
        binding.toolbar.ivEnd.setOnClickListener(this)
    }

    private fun observeFavoriteProjects() {
        // Observing with this activity as the lifecycle owner means emissions arrive only while it
        // is active, and each one rebuilds the list.
        projectDatabase.projectDao().getLiveStarProject(true).observe(this) { callbackList ->
            favoriteProjects = callbackList as ArrayList<ProjectTable>
            // The list is reversed in place, so adapter position 0 is the last row of the query
            // result. This same reversed list is what the item callbacks index.
            favoriteProjects.reverse()
            adapter.updateProjects(favoriteProjects)
        }
    }

    // implemented interface
    override fun onEditItem(position: Int) {
        val projectTable = favoriteProjects[position]
        // The two boolean extras mark the request as an update made from this screen, and the row
        // itself travels as the third extra.
        startActivity(Intent(this, CreateNewProjectActivity::class.java).putExtra("isUpdateClickForFavoriteProjectActivity", true).putExtra("isFavoriteProjectActivity", true).putExtra("modelObjectFromFavoriteProjectActivityUpdate", projectTable))

    }

    override fun onDeleteItem(position: Int) {
        // The row picked now goes, even if the list changes while the dialog is open.
        val table = favoriteProjects[position]
        showDeleteConfirmDialog(
            this,
            getString(R.string.delete_msg_for_project)
        ) { deleteProjectAt(this, table, it) }

    }

    override fun onItemOpen(position: Int) {
        // The name and id are both read from the row at the given position of the current list.
        startActivity(
            Intent(
                this,
                ProjectDetailActivity::class.java
            ).putExtra("projectName", favoriteProjects[position].projectName)
                .putExtra("projectId", favoriteProjects[position].id)
        )
    }

    /**
     * The row object held in the list is changed in place and then written back through the DAO's
     * update call.
     */
    override fun onStarChanged(position: Int, isStar: Boolean) {
        val table = favoriteProjects[position]
        table.isStar = isStar
        projectDatabase.projectDao().updateProjectName(table)
    }

    private fun deleteProjectAt(
        activity: FavoriteProjectActivity,
        table: ProjectTable,
        view: View
    ) {
        projectDatabase.projectDao().deleteProject(table)
    }

    override fun onComplete() {

    }

    override fun onClick(view: View?) {
        // Only the toolbar's end icon, which setUpToolbar shows as a back arrow, is handled here.
        // Any other view, or a null view, does nothing.
        when(view?.id) {
            R.id.ivEnd -> {
                onBackPressed()
            }
        }
    }
}
