/*
 * Fills in the app name and version, then stores under IS_FROM_PLAY_STORE whether the installer is
 * one of the known stores. After SPLASH_DELAY it opens MainActivity on the main thread.
 */
package com.b01t.progresstracker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.binding.ActivitySplashBinding
import app.dialogs.isInstalledFromStore
import base.BaseActivity
import com.b01t.progresstracker.R
import com.common.module.storage.AppPref
import listeners.ProjectItemListener

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun getAdListener(): ProjectItemListener? = null

    override fun getStatusBarColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.splashNameText.text = getString(R.string.app_name)
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.appVersionText.text = getString(R.string.app_version_format, versionName)
        // MainActivity shows the ad-free purchase only to installs from a store.
        AppPref.getInstance().sharedPreferences.edit()
            .putBoolean("IS_FROM_PLAY_STORE", isInstalledFromStore()).apply()
        Handler(Looper.getMainLooper()).postDelayed({
            launchActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // come here.
            finish()
        }, SPLASH_DELAY)
    }

    companion object {
        /**
         * The delay is in milliseconds, as postDelayed expects, so 2000 is two seconds.
         */
        private const val SPLASH_DELAY = 2000L
    }
}
