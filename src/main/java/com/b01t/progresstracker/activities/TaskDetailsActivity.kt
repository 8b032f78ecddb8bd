/*
 * Shows one task's details screen by copying the launching intent's extras into the arguments of a
 * TaskDetailsFragment and placing that fragment in the flTask container. The view binding must be
 * inflated before init runs, because init reads binding.ads to attach the banner ad.
 */
package com.b01t.progresstracker.activities

import android.os.Bundle
import base.BaseActivity
import com.b01t.progresstracker.R
import app.binding.ActivityTaskDetailsBinding
import app.tasks.ui.TaskDetailsFragment
import listeners.ProjectItemListener
import app.dialogs.ActivityHelper

class TaskDetailsActivity : BaseActivity() {

    private var projectId: Int = 0
    private var projectTaskId: Int = 0
    private var taskName: String = ""
    private var parentTaskId: Int = 0
    private lateinit var binding: ActivityTaskDetailsBinding

    /**
     * Reads the extras into fields that showTaskFragment later packs. A missing int extra becomes
     * 0.
     */
    private fun loadIntentExtras() {
        projectId = intent.getIntExtra("projectId", 0)
        projectTaskId = intent.getIntExtra("projectTaskId", 0)
        taskName = intent.getStringExtra("taskName").toString()
        parentTaskId = intent.getIntExtra("parentTaskIdData", 0)
    }

    private fun showTaskFragment() {
        // The fragment gets the same keys the activity read, including "parentTaskIdData", so it
        // sees exactly what the caller sent.
        val bundle = Bundle().apply {
            putString("taskName", taskName)
            putInt("projectTaskId", projectTaskId)
            putInt("projectId", projectId)
            putInt("parentTaskIdData", parentTaskId)

        }
        val fragment = TaskDetailsFragment(this, supportFragmentManager).apply { arguments = bundle }
        supportFragmentManager.beginTransaction().add(R.id.flTask, fragment).commit()
    }

    private fun init() {
        // Must run before showTaskFragment, whose bundle is built from these fields.
        loadIntentExtras()
        // After a restore the fragment manager has already brought the shown fragments back.
        if (supportFragmentManager.findFragmentById(R.id.flTask) == null) showTaskFragment()
        ActivityHelper.loadBannerAd(this, binding.ads.adContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getStatusBarColor(): Int? {
        return null
    }

    override fun getAdListener(): ProjectItemListener? {
        return null
    }
}
