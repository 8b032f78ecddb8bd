/*
 * Builds the settings screen. After BaseActivity.onCreate it inflates the view binding, then init
 * loads a banner into the ad container, sets the toolbar title and back icon, and registers the
 * listeners. A single onClick switches on the tapped view's id and routes it to a dialog, a screen
 * launch, sharing or a purchase.
 */
package com.b01t.progresstracker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import app.binding.ActivitySettingsBinding
import app.dialogs.ActivityHelper
import app.dialogs.openStoreListing
import app.dialogs.shareApp
import app.dialogs.showUpdateCheckDialog
import base.BaseActivity
import com.b01t.progresstracker.R
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import listeners.ProjectItemListener

class SettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySettingsBinding

    override fun getAdListener(): ProjectItemListener? = null

    /**
     * Null makes BaseActivity.onCreate leave the status bar colour as the theme sets it.
     */
    override fun getStatusBarColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init must run after binding is assigned, because binding is lateinit and reading it
        // earlier throws.
        init()
    }

    private fun init() {
        ActivityHelper.loadBannerAd(this, binding.ads.adContainer)
        setUpToolbar()
        setClickListeners()
    }

    private fun setUpToolbar() {
        binding.toolbar.tvTitle.text = getString(R.string.setting_screen_title)
        binding.toolbar.ivEnd.visibility = View.VISIBLE
        binding.toolbar.ivEnd.setImageResource(R.drawable.ic_back)
    }

    private fun setClickListeners() {
        // The activity is the one listener for all eight views, so onClick tells them apart only
        // by id.
        binding.toolbar.ivEnd.setOnClickListener(this)
        binding.checkUpdateLayout.setOnClickListener(this)
        binding.consentLayout.setOnClickListener(this)
        binding.inAppLayout.setOnClickListener(this)
        binding.licensesLayout.setOnClickListener(this)
        binding.privacyLayout.setOnClickListener(this)
        binding.rateAppLayout.setOnClickListener(this)
        binding.shareAppLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivEnd -> onBackPressed()
            R.id.llCheckUpdate -> showUpdateCheckDialog()
            R.id.llConsent -> ActivityHelper.showConsentForm(this)
            // startPurchase, which saves the REMOVE_ADS_KEY ownership flag, is passed to the
            // dialog as its callback instead of being called here.
            R.id.llInApp -> showDialogBuyAdFree { startPurchase() }
            R.id.llLicenses -> launchActivity(Intent(this, LicenseDetailActivity::class.java))
            R.id.llPrivacy -> launchActivity(Intent(Intent.ACTION_VIEW, getString(R.string.privacy_policy_url).toUri()))
            // If no store app is installed, openStoreListing opens the web listing instead.
            R.id.llRateApp -> showRateAppDialog { openStoreListing() }
            R.id.llShareApp -> shareApp(getString(R.string.share_app_message))
        }
    }
}
