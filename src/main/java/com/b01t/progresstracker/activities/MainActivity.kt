/*
 * Runs the home screen of a project tracker. It shows counts of all, completed and pending
 * projects and a short list of recent projects, all kept current by observing LiveData queries
 * from ProjectListDatabase. Toolbar and text clicks go through one onClick switch that opens the
 * other screens. At start it also asks for notification permission, schedules a reminder job and
 * loads ad settings. On each resume and each ad-config completion it reads AppPref flags to pick
 * between a banner ad and the rate button. Both list adapters share the single projectList that
 * updateTopProjects rebuilds.
 */
package com.b01t.progresstracker.activities

import adapter.ProjectAdapter
import adapter.ProjectCompactAdapter
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import com.b01t.progresstracker.R
import com.b01t.progresstracker.datalayers.database.ProjectListDatabase
import com.b01t.progresstracker.datalayers.database.ProjectTable
import com.b01t.progresstracker.datalayers.serverad.OnAdLoaded
import com.b01t.progresstracker.notification.workmanager.NotificationWorkStart
import com.common.module.storage.AppPref
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import app.binding.MainBinding
import listeners.CompletionListener
import listeners.ProjectItemListener
import app.dialogs.ActivityHelper
import app.dialogs.AppConfig
import app.dialogs.getNavigationBarHeight
import app.dialogs.getStatusBarHeight
import app.dialogs.hasPermissions
import app.dialogs.isInternetConnected
import app.dialogs.minutesUntilNextReminder
import app.dialogs.openStoreListing
import app.dialogs.requestPermissions
import app.dialogs.showBuyAdFreeDialog
import app.dialogs.showInternetConnectionDialog
import java.util.concurrent.TimeUnit

/**
 * Acts as its own ProjectItemListener, so adapter callbacks give positions that index projectList.
 */
class MainActivity : BaseActivity(), ProjectItemListener, OnAdLoaded,
    View.OnClickListener,
    CompletionListener {
    private lateinit var binding: MainBinding
    /**
     * This one list is passed to both adapters. Replace its contents in place; never assign a new
     * list here, or the adapters would keep the old one.
     */
    private var projectList: ArrayList<ProjectTable> = ArrayList()
    private lateinit var projectListAdapterWithAd: ProjectCompactAdapter
    private lateinit var projectListAdapter: ProjectAdapter
    private lateinit var dataBase: ProjectListDatabase
    /**
     * Set when the intent carries the "comeFromDemo" extra; adLoad then never redirects to
     * DemoActivity.
     */
    private var isFromDemo = false
    /**
     * Holds the LiveData most recently observed by observeProjectData, so that call can detach its
     * observers before adding new ones.
     */
    private var projectData: LiveData<List<ProjectTable>>? = null
    /**
     * Only POST_NOTIFICATIONS is asked for, and only on API 33 and above.
     */
    private val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    override fun getAdListener(): ProjectItemListener? = this

    override fun getStatusBarColor(): Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Order matters. Both adapters must exist before observeTopProjects, because its callback
     * calls projectListAdapterWithAd.updateProjects. The database must be assigned before any
     * projectDao call.
     */
    private fun init() {
        isFromDemo = intent.hasExtra("comeFromDemo")
        setUpToolbar()
        requestNotificationPermission()
        scheduleNotifications()
        setUpAds()
        checkPendingPurchase()
        dataBase = ProjectListDatabase.getDataBase(this)
        setUpProjectListWithAd()
        setUpProjectList()
        observeTopProjects()
        setClickListeners()
        // Each of the three queries gets its own observer, so each count updates alone whenever
        // its result changes.
        dataBase.projectDao().getLiveProjectData().observe(this) { list ->
            showTotalProjects(list)
        }

        dataBase.projectDao().getLiveCompleteProject().observe(this) { list ->
            showCompletedProjects(list)
        }

        dataBase.projectDao().getLivePendingProject().observe(this) { list ->
            showPendingProjects(list)
        }
    }

    private fun openSettings() {
        launchActivity(Intent(this, SettingActivity::class.java))
    }

    private fun setClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.tbMain.ivInApp.setOnClickListener(this)
        binding.tbMain.ivRateHome.setOnClickListener(this)
        binding.tbMain.ivAddNewProject.setOnClickListener(this)
        binding.ivCalendar.setOnClickListener(this)
        binding.tvAllProject.setOnClickListener(this)
        binding.tvViewAll.setOnClickListener(this)
        binding.tvCompleteProject.setOnClickListener(this)
        binding.tvPendingProject.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivEnd -> {
                openSettings()
            }

            R.id.ivInApp -> {
                handleAdFreeClick()
            }

            R.id.ivRateHome -> {
                showRateAppDialog()
            }

            R.id.ivAddNewProject -> {
                launchActivity(Intent(this, CreateNewProjectActivity::class.java))
            }

            R.id.ivCalendar -> {
                launchActivity(Intent(this, CalendarActivity::class.java))
            }

            // Both the total-count text and "view all" open the same list, with extra value 1.
            // Complete and pending use their own keys with values 2 and 3.
            R.id.tvAllProject,
            R.id.tvViewAll -> {
                val intent = Intent(this, ProjectListActivity::class.java)
                    .putExtra("isAllProjectAndViewAll", 1)
                launchActivity(intent)
            }

            R.id.tvCompleteProject -> {
                val intent = Intent(this, ProjectListActivity::class.java)
                    .putExtra("isCompleteProject", 2)
                launchActivity(intent)
            }

            R.id.tvPendingProject -> {
                val intent = Intent(this, ProjectListActivity::class.java)
                    .putExtra("isPendingProject", 3)
                launchActivity(intent)
            }
        }
    }

    /**
     * With no connection it shows the connection dialog instead of the purchase dialog, so
     * startPurchase is reached only while online.
     */
    private fun handleAdFreeClick() {
        if (isInternetConnected()) {
            showDialogBuyAdFree { onBuyAdFreeConfirmed(it) }
        } else {
            showInternetConnectionDialog()
        }
    }



    private fun onBuyAdFreeConfirmed(view: View) {
        startPurchase()
    }

    private fun showRateAppDialog() {
        showRateAppDialog { onRateAppConfirmed(it) }
    }

    private fun onRateAppConfirmed(view: View) {
        openStoreListing()
    }


    private fun setUpAds() {
        initAds()
    }

    private fun initAds() {
          loadAdConfig(this)
    }


    private fun requestNotificationPermission() {
        // Below API 33 no runtime request is made. The request code 1234 tags the result of this
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, permissions)) {
                requestPermissions(this, permissions, 1234)
            }
        }
    }


    /**
     * Sets up the full-width list with hideOptions = true, so rows from this screen don't offer
     * the adapter's option actions. Its empty view shows the no-project text and icon.
     */
    private fun setUpProjectList() {
        binding.rvProjectList.setEmptyView(
            binding.llEmptyView.llEmptyViewMain
        )
        binding.rvProjectList.setEmptyViewTextColor(R.color.colorPrimaryDark)
        binding.rvProjectList.setEmptyData(
            getString(R.string.no_project)
            , getString(R.string.create_new_project), R.drawable.ic_empty_data, false
        )
        projectListAdapter = ProjectAdapter(
            projectList,
            this, hideOptions = true, this
        )
        binding.rvProjectList.adapter = projectListAdapter
    }

    /**
     * The compact adapter gets projectList, not a copy, so updateTopProjects refills what it
     * shows.
     */
    private fun setUpProjectListWithAd() {
        binding.rvProjectListWithAd.setEmptyView(
            binding.llEmptyViewWithAd.llEmptyView.llEmptyViewMain
        )
        projectListAdapterWithAd = ProjectCompactAdapter(projectList, this, this)
        binding.rvProjectListWithAd.adapter = projectListAdapterWithAd
    }




    private fun setUpToolbar() {
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.tvTitle.text = getString(R.string.project_tracker)
        binding.tbMain.ivRateHome.visibility = View.VISIBLE
        binding.tbMain.ivAddNewProject.visibility = View.VISIBLE
        binding.tbMain.ivInApp.visibility = View.VISIBLE
    }

    /**
     * Reads the IS_PURCHASE_PENDING flag, default false, and reopens the buy dialog if a purchase
     * is still marked pending. It runs from init and again from onComplete.
     */
    private fun checkPendingPurchase() {
        val isPurchasePending = AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)
        if (isPurchasePending) {
            showBuyAdFreeDialog(this)
        }
    }

    /**
     * Every emission of the full project list rebuilds the recent list and then calls
     * observeProjectData again.
     */
    private fun observeTopProjects() {
        dataBase.projectDao().getLiveProjectData().observe(this) { list ->
            updateTopProjects(list)
        }
    }


    // Show total projects
private fun showTotalProjects(list: List<ProjectTable>) {
    binding.tvAllProject.text = list.size.toString()
}

    // Show completed projects
private fun showCompletedProjects(list: List<ProjectTable>) {
    binding.tvCompleteProject.text = list.size.toString()
}

    // Show pending projects
private fun showPendingProjects(list: List<ProjectTable>) {
    binding.tvPendingProject.text = list.size.toString()
}

    /**
     * Rebuilds the shared projectList from the database list. At most three entries are kept, in
     * reverse order, newest first. Both adapters hold this same ArrayList, so clearing it changes what
     * each of them shows.
     */
    private fun updateTopProjects(list: List<ProjectTable>) {
        projectList.clear()
        // Example: five rows A..E are walked as E, D, C, B, A. Only E, D and C are added, because
        // the size check fails from the fourth item on. The loop still visits the rest.
        for (project: ProjectTable in list.reversed()) {
            if (projectList.size < 3) {
                // Each kept row is a new ProjectTable built from the source fields. onStarChanged
                // therefore changes these copies, not the objects in the LiveData list.
                val adProjectItem = ProjectTable(
                    project.id,
                    project.projectName,
                    project.projectProcessPercentage,
                    project.projectStartDate,
                    project.projectDeadlineDate,
                    project.projectDescription,
                    project.dayLeft,
                    project.isStar
                )
                projectList.add(adProjectItem)
            }
        }
        projectListAdapterWithAd.updateProjects(projectList)
        observeProjectData()
    }

    private fun observeProjectData() {
        // The previous query's observer goes, so each change updates the screen once.
        projectData?.removeObservers(this)
        dataBase.projectDao().getLiveProjectData().also { projectData = it }.observe(this) { list ->
            updateProjectList(list)
        }
    }

    /**
     * An empty result shows the ad empty view and hides the "recent" heading and "view all". A
     * non-empty result hides the empty view's parts and shows both.
     */
    private fun updateProjectList(list: List<ProjectTable>) {
        if (list.isEmpty()) {
            binding.llEmptyViewWithAd.emptyViewAd.visibility = View.VISIBLE
            binding.rvProjectListWithAd.setEmptyData(
                getString(R.string.no_project),
                getString(R.string.create_new_project),
                R.drawable.ic_empty_data,
                false
            )
            binding.rvProjectList.setEmptyViewTextColor(R.color.colorPrimaryDark)
            // The empty list replaces the compact adapter's contents, so no stale rows stay after
            // the last project is gone.
            projectListAdapterWithAd.updateProjects(list as ArrayList<ProjectTable>)
            binding.tvRecentProject.visibility = View.GONE
            binding.tvViewAll.visibility = View.GONE

        } else {
            binding.llEmptyViewWithAd.emptyViewAd.visibility = View.GONE
            binding.llEmptyViewWithAd.tvHeaderTitle.visibility = View.GONE
            binding.llEmptyViewWithAd.tvHeaderIcon.visibility = View.GONE
            binding.tvRecentProject.visibility = View.VISIBLE
            binding.tvViewAll.visibility = View.VISIBLE
        }
    }


    /**
     * Schedules one run of NotificationWorkStart after minutesUntilNextReminder() minutes. A
     * reminder still waiting is kept, so creating the screen again adds none.
     */
    private fun scheduleNotifications() {
        val delay = minutesUntilNextReminder()
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(delay, TimeUnit.MINUTES)
            .build()
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueueUniqueWork("reminder", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
    }

    /**
     * Redirects only when the isStatusChanged flag is true and REMOVE_ADS_KEY is false. Then it
     * opens DemoActivity and finishes this screen. The status argument is not read.
     */
    override fun adLoad(status: Boolean) {
        if (isFromDemo) return
        val adsStatusChanged = AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
        if (adsStatusChanged) {
            val adsEnable = !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (adsEnable) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }
    }

    /**
     * position must be below projectList.size, which is at most three. The detail screen gets the
     * name, the id and this class's simple name as its source.
     */
    override fun onItemOpen(position: Int) {
        val intent = Intent(this, ProjectDetailActivity::class.java)
            .putExtra("projectName", projectList[position].projectName)
            .putExtra("fromScreen", MainActivity::class.java.simpleName)
            .putExtra("projectId", projectList[position].id)
        launchActivity(intent)
    }

    /**
     * Changes the star on the copied item in projectList, then saves it through the DAO's
     * updateProjectName with that whole row.
     */
    override fun onStarChanged(position: Int, isStar: Boolean) {
        projectList[position].isStar = isStar
        dataBase.projectDao().updateProjectName(projectList[position])
    }

    override fun onEditItem(position: Int) {
    }

    override fun onDeleteItem(position: Int) {
    }

    /**
     * Back never finishes this screen directly; it only opens ExitActivity.
     */
    override fun onBackPressed() {
        launchActivity(Intent(this, ExitActivity::class.java))
    }


    /**
     * Runs the same ad and button checks as onResume. With REMOVE_ADS_KEY true it hides the
     * purchase icon and banner and shows the rate-after-ad button. Otherwise it hides that button
     * and shows the banner. It then checks for a pending purchase again.
     */
    override fun onComplete() {
        if (ActivityHelper.isAdsEnabled()) {
            setUpBannerAd()
        } else {
            binding.rlAds.rlAdTemplate.isVisible = false
        }
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            binding.tbMain.ivInApp.isVisible = false
            binding.ivRateAfterAd.isVisible = true
            binding.bannerContainer.isVisible = false
        } else {
            binding.ivRateAfterAd.isVisible = false
            binding.bannerContainer.isVisible = true
        }
        checkPendingPurchase()
    }


     override fun onResume() {
        if (ActivityHelper.isAdsEnabled()) {
            setUpBannerAd()
        } else {
            binding.rlAds.rlAdTemplate.isVisible = false
        }
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            binding.tbMain.ivInApp.isVisible = false
            binding.ivRateAfterAd.isVisible = true
            binding.bannerContainer.isVisible = false
        } else {
            binding.ivRateAfterAd.isVisible = false
            binding.bannerContainer.isVisible = true
        }

        // Even with ads active, the purchase icon stays hidden unless IS_FROM_PLAY_STORE is true.
        val isPurchasedFromPlayStore =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isPurchasedFromPlayStore) {
            binding.tbMain.ivInApp.isVisible = false
        }
        // Re-observing on every resume keeps the empty or non-empty layout in step with the
        // database. It swaps out the previous projectData observer rather than stacking another.
        observeProjectData()
        super.onResume()
    }



    /**
     * View heights are zero until layout, so the size check waits for the next global layout. The
     * listener removes itself first, so it runs once for each call. Each call from onResume or
     * onComplete adds a fresh listener.
     */
    private fun setUpBannerAd() {
        val vto = binding.bannerContainer.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                binding.bannerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val deviceScreenSize: Int = AppConfig.screenHeight
                // This is the height left below the fixed views. For example, a screen height of
                // 2000 minus 400 + 150 + 100 + 80 + 60 + 120 = 910 leaves 1090 px.
                val listRemainingSize =
                    deviceScreenSize - (binding.llHeader.height + binding.tbMain.rlToolbar.height + binding.tvAllProject.height + binding.ivCalendar.height + getStatusBarHeight(
                        this@MainActivity
                    ) + getNavigationBarHeight(
                        this@MainActivity
                    ))

                // Loads the large banner only if the space left exceeds rectangleBannerHeight.
                // Otherwise it loads the small banner into the same container.
                if (listRemainingSize > resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)) {
                    ActivityHelper.loadBannerAd(this@MainActivity, binding.rlAds.rlAdTemplate)
                } else {
                    ActivityHelper.loadSmallBannerAd(this@MainActivity, binding.rlAds.rlAdTemplate)
                }
            }
        })
    }
}
