/*
 * Asks the user to confirm leaving: No or back returns to the caller with result code 123 and an
 * empty intent, while Yes finishes this activity and those below it in the task with the same
 * affinity.
 */
package com.module.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.module.databinding.ActivityExitBinding

class ExitActivity : AppCompatActivity() {
    private lateinit var binding:ActivityExitBinding

    private fun initView() {
        binding.btnNo.setOnClickListener {
            onBackPressed()
        }

        binding.btnYes.setOnClickListener {
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        setResult(123, Intent())
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
