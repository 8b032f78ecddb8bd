/*
 * Shows a promotional screen built from locally stored ad data. init parses that data with Gson
 * into adDataResponse, fills the logo, description and button texts, and only then sets click
 * listeners, since onClick reads adDataResponse. The action button opens the store link from
 * changeStatus in a viewer. Skip moves on to MainActivity and closes this screen, and back closes
 * this activity and those beneath it with the same affinity.
 */
package com.b01t.progresstracker.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.binding.DemoBinding
import app.dialogs.readAdDataFile
import com.b01t.progresstracker.R
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import listeners.ProjectItemListener
import base.BaseActivity

class DemoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: DemoBinding
    private lateinit var adDataResponse: AdDataResponse

    /**
     * Does nothing when the link is null; otherwise sends an ACTION_VIEW intent for the parsed
     * URI.
     */
    private fun openPlayStore(playStoreLink: String?) {
        if (playStoreLink != null) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(playStoreLink)
            startActivity(i)
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("comeFromDemo", true)
        startActivity(intent)
        finish()
    }

    private fun setClickListeners() {
        binding.navigate.setOnClickListener(this)
        binding.skip.setOnClickListener(this)
    }

    private fun init() {
        val data = readAdDataFile(this)
        val gson = Gson()
        adDataResponse = gson.fromJson(data, AdDataResponse::class.java)
        val changeStatus = adDataResponse.changeStatus
        // Any exception while starting the Glide load is printed, and the text setup below still
        // runs.
        try {
            Glide.with(this).load(changeStatus?.appLogo).into(binding.logo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.description.text = changeStatus?.description

        // Example: "Get##Install" gives name "Get" and button "Install"; "Get##" splits into "Get"
        // and an empty piece, the empty tail is dropped, one part remains, so the button shows the
        // whole "Get##".
        val parts = changeStatus?.buttonText?.split  ("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()


        if (parts != null && parts.size == 2) {
            binding.name.text = parts[0]
            binding.navigate.text = parts[1]
        } else {
            binding.navigate.text = changeStatus?.buttonText
        }

        setClickListeners()

    }

    override fun onBackPressed() {
        finishAffinity()
    }

    override fun getAdListener(): ProjectItemListener? {
        return null
    }

    override fun getStatusBarColor(): Int? {
        return null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNavigate -> {
                val changeStatus = adDataResponse.changeStatus
                openPlayStore(changeStatus?.playStoreUrl)
            }
            R.id.tvSkip -> {
                openMainActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
