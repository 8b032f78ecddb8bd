/*
 * Two Context extensions each show a dialog from a layout, sized to 90% of AppConfig.screenWidth
 * over a transparent window background, where one button passes the tapped view to the caller's
 * listener and the other control only dismisses.
 */
package com.module.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialogs.AppConfig
import com.module.R

fun Context.showDialogBuyAdFree(onClickListener: View.OnClickListener) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.b01t_dialog_buy_adfree)
    dialog.setCancelable(true)
    // Back dismisses the dialog, but a tap outside it does not.
    dialog.setCanceledOnTouchOutside(false)
    val lp = WindowManager.LayoutParams()
    dialog.window?.apply {
        // Starting from a copy of the window's current attributes keeps everything but the width
        // and height set below.
        lp.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = MATCH_PARENT
        lp.height = WRAP_CONTENT
        // This overrides the MATCH_PARENT width above with 90% of AppConfig.screenWidth by integer
        // division, e.g. 1080 − 108 = 972.
        lp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        // If the dialog has no window, this block is skipped and the size stays at its default.
        attributes = lp
    }

    val ivCancel = dialog.findViewById<AppCompatImageView>(R.id.ivCancel)
    val tvBuy = dialog.findViewById<AppCompatTextView>(R.id.tvBuy)
    // The caller's listener runs before the dialog is dismissed.
    tvBuy.setOnClickListener {
        onClickListener.onClick(it)
        dialog.dismiss()
    }
    ivCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun Context.showRateAppDialog(rateNowClickListener: View.OnClickListener) {
    val dialogRateApp = Dialog(this)
    dialogRateApp.setContentView(R.layout.b01t_dialog_for_rate_us)
    dialogRateApp.setCancelable(true)
    dialogRateApp.setCanceledOnTouchOutside(false)
    val mDialogWindow = dialogRateApp.window
    val lp = WindowManager.LayoutParams()
    mDialogWindow?.apply {
        lp.copyFrom(attributes)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = MATCH_PARENT
        lp.height = WRAP_CONTENT
        // Same width rule as the buy dialog, e.g. 720 − 72 = 648.
        lp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        attributes = lp
    }

    val btLater = dialogRateApp.findViewById<TextView>(R.id.tvLater)
    val btRateNow = dialogRateApp.findViewById<TextView>(R.id.tvRateNow)
    btLater.setOnClickListener {
        dialogRateApp.dismiss()
    }
    btRateNow.setOnClickListener {
        // Here the dialog closes before the listener runs, the reverse of the buy dialog.
        dialogRateApp.dismiss()
        rateNowClickListener.onClick(it)

    }
    dialogRateApp.show()
}
