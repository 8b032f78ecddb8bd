/*
 * Shows the licence pages bundled in the assets license folder inside a web view, with a back
 * button in the toolbar. init sets the web view's side margins and the status bar colour. loadUrl
 * then configures zoom and scaling and hands each .html asset file to the web view.
 */
package com.b01t.progresstracker.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.b01t.progresstracker.R
import com.common.module.databinding.CommanActivityWebviewAllBinding
import listeners.ProjectItemListener
import java.io.IOException

class LicenseDetailActivity : BaseActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun getAdListener(): ProjectItemListener? = null

    override fun getStatusBarColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        setUpToolbar()
        val params =
            binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so the 20 px gap on the left and right looks different in size
        // across screen densities.
        params.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = params

        // Sets the colour directly on the window, separate from the null getStatusBarColor override.
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        loadUrl()
    }

    private fun loadUrl() {
        val webView = binding.wvAll

        // Passing true clears disk files as well as memory, so the asset pages load fresh each
        // time.
        webView.clearCache(true)
        webView.settings.builtInZoomControls = true
        webView.setInitialScale(2)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        try {
            // assets.list returns bare file names rather than paths, so each name is joined onto
            // the android_asset license URL. An IOException from listing is only printed.
            val list = assets.list("license")!!
            if (list != null) {
                for (file in list) {
                    // Empty names and anything not ending in .html are skipped. Every match is
                    // passed to loadUrl in turn on the same web view.
                    if (!TextUtils.isEmpty(file) && file.endsWith(".html")) {
                        webView.loadUrl("file:///android_asset/license/$file")
                    }
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setOnClickListener {
            onBackPressed()
        }
    }
}
