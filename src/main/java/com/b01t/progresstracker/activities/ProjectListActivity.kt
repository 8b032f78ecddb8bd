/*
 * Shows the project screen: a three-page pager of all, complete and pending project lists, with a
 * toolbar, a banner ad and an empty-state layout driven by the project table. onCreate inflates
 * the binding, and init then wires things in a fixed order: database, ads, toolbar, intent flags,
 * pager, initial page, click listeners, then the live query. Three places map page index 0, 1 or 2
 * to an icon and pager background and must agree: the page callback, the initial-tab choice and
 * the icon clicks. backPressEnabled is shared state that onClick turns off before opening the
 * create screen, and it decides what a back press does.
 */
package com.b01t.progresstracker.activities

import adapter.ProjectPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityProjectListBinding
import app.dialogs.ActivityHelper
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import listeners.ProjectItemListener
import base.BaseActivity

class ProjectListActivity : BaseActivity(), ProjectItemListener, View.OnClickListener {

    private lateinit var binding: ActivityProjectListBinding
    private lateinit var dataBase: ProjectListDatabase
    /**
     * Start-page flags read from the intent, each 0 when absent. Each flag counts only at its own
     * value (1, 2 or 3); see applyInitialTab.
     */
    private var isAllProjectAndViewAll = 0
    private var isCompleteProject = 0
    private var isPendingProject = 0
    /**
     * True makes a back press show the exit dialog; false lets the activity close through the
     * normal back handling.
     */
    private var backPressEnabled = true
    /**
     * Kept so observeProjects can detach the query it attached last time.
     */
    private var projectData: LiveData<List<ProjectTable>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Both base hooks answer null, and onComplete does nothing for this screen.
     */
    override fun getAdListener(): ProjectItemListener? = null
    override fun getStatusBarColor(): Int? = null
    override fun onComplete() {}

    /**
     * Order matters here: the database must exist before observeProjects runs, and the extras must
     * be read and the adapter set before applyInitialTab picks a page.
     */
    private fun init() {
        dataBase = ProjectListDatabase.getDataBase(this)
        ActivityHelper.loadBannerAd(this, binding.ads.adContainer)
        ActivityHelper.initAds(this)
        setUpToolbar()
        readIntentExtras()
        setUpViewPager()
        applyInitialTab()
        bindClickListeners()
        observeProjects()
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = getString(R.string.project)
        binding.toolbar.ivEnd.visibility = View.VISIBLE
        binding.toolbar.ivStarFavorite.visibility = View.VISIBLE
        // ivEnd shows a back arrow, and its click goes through onBackPressed, so it obeys the same
        // exit-dialog rule as the system back.
        binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    private fun readIntentExtras() {
        isAllProjectAndViewAll = intent.getIntExtra("isAllProjectAndViewAll", 0)
        isCompleteProject = intent.getIntExtra("isCompleteProject", 0)
        isPendingProject  = intent.getIntExtra("isPendingProject", 0)
    }

    private fun setUpViewPager() {
        // The count of 3 gives pages 0 to 2, the only indices that the callback, applyInitialTab
        // and the clicks use.
        val adapter = ProjectPagerAdapter(supportFragmentManager, lifecycle, this, 3)
        binding.projectPager.adapter = adapter
        binding.projectPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Any other position leaves the icon and background unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.projectIcon.visibility = View.VISIBLE
                        binding.projectIcon.setImageResource(R.drawable.ic_project_all_project)
                        binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
                    }
                    1 -> {
                        binding.projectIcon.visibility = View.VISIBLE
                        binding.projectIcon.setImageResource(R.drawable.ic_project_complete)
                        binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
                    }
                    2 -> {
                        binding.projectIcon.visibility = View.VISIBLE
                        binding.projectIcon.setImageResource(R.drawable.ic_project_pending)
                        binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun applyInitialTab() {
        // The first matching flag wins, and each is tested against its own value. For example,
        // isAllProjectAndViewAll 1 together with isPendingProject 3 opens page 0.
        // isCompleteProject 1 matches nothing, which leaves the pager on its default page with the
        // icon untouched. Each branch sets the icon and background itself as well as the page.
        when {
            isAllProjectAndViewAll == 1 -> {
                binding.projectPager.currentItem = 0
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectIcon.setImageResource(R.drawable.ic_project_all_project)
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
            }
            isCompleteProject == 2 -> {
                binding.projectPager.currentItem = 1
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectIcon.setImageResource(R.drawable.ic_project_complete)
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
            }
            isPendingProject == 3 -> {
                binding.projectPager.currentItem = 2
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectIcon.setImageResource(R.drawable.ic_project_pending)
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
            }
        }
    }

    private fun bindClickListeners() {
        binding.toolbar.ivStarFavorite.setOnClickListener(this)
        binding.toolbar.ivEnd.setOnClickListener(this)
        binding.allProjectIcon.setOnClickListener(this)
        binding.completeProjectIcon.setOnClickListener(this)
        binding.pendingProjectIcon.setOnClickListener(this)
        binding.addIcon.setOnClickListener(this)
        binding.addTaskLayout.setOnClickListener(this)
    }

    fun observeProjects() {
        // The observer is bound to this activity's lifecycle and reruns on every change to the
        // project table, so the empty layout tracks deletions as well as inserts. The previous
        // query's observer goes, so repeated calls keep one.
        projectData?.removeObservers(this)
        dataBase.projectDao().getLiveProjectData().also { projectData = it }.observe(this) { updateEmptyState(it) }
    }

    /**
     * An empty list hides the pager and the add icon and shows the empty layout. Any row flips
     * that back and also makes projectIcon visible. The empty branch does not hide projectIcon.
     */
    private fun updateEmptyState(data: List<Any>) {
        if (data.isEmpty()) {
            binding.addIcon.visibility = View.GONE
            binding.projectPager.visibility = View.GONE
            binding.emptyListLayout.visibility = View.VISIBLE
        } else {
            binding.emptyListLayout.visibility = View.GONE
            binding.addIcon.visibility = View.VISIBLE
            binding.projectPager.visibility = View.VISIBLE
            binding.projectIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Lets other code bring back the exit dialog after onClick has turned it off.
     */
    fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }

    override fun onBackPressed() {
        // The exit dialog decides whether the screen closes, so it is shown on a live activity.
        if (backPressEnabled) {
            ActivityHelper.showExitDialog(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivEnd -> onBackPressed()
            // Back is switched off before the create screen launches, so a later back press here
            // closes normally instead of asking. It stays that way until setBackPressEnabled(true)
            // is called.
            R.id.ivAdd, R.id.clAddNewProject -> {
                backPressEnabled = false
                launchActivity(Intent(this, CreateNewProjectActivity::class.java))
            }
            // These three branches use the same page-to-icon mapping as the page callback; adding
            // a page means updating the callback, applyInitialTab and these branches together.
            R.id.ivAllProject -> {
                binding.projectPager.currentItem = 0
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectIcon.setImageResource(R.drawable.ic_project_all_project)
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_all_project_bg)
            }
            R.id.ivCompleteProject -> {
                binding.projectPager.currentItem = 1
                binding.projectIcon.setImageResource(R.drawable.ic_project_complete)
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_complete_project_bg)
            }
            R.id.ivPendingProject -> {
                binding.projectPager.currentItem = 2
                binding.projectIcon.setImageResource(R.drawable.ic_project_pending)
                binding.projectIcon.visibility = View.VISIBLE
                binding.projectPager.setBackgroundResource(R.drawable.drawable_view_pager_pending_project_bg)
            }
            // Opening favorites leaves backPressEnabled as it was.
            R.id.ivStarFavorite -> launchActivity(Intent(this, FavoriteProjectActivity::class.java))
        }
    }

}
