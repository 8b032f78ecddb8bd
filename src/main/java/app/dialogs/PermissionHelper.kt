package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.b01t.progresstracker.R
import h2.EventLogger

//----------------------- PermissionCheck Dialog ---------------------------------------

private var currentDialog: Dialog? = null

/**
 * Returns the first permission that is not granted, or an empty string if all are granted.
 */
private fun firstDeniedPermission(context: Context, permissions: Array<String>): String {
    // Checks in array order, so the earliest denied permission is returned. An empty array yields
    // the empty string.
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return permission
        }
    }
    return ""
}

/**
 * Checks whether all given permissions are granted.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * Asks the system to request the given permissions.
 */
fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

/**
 * Whether a rationale should be shown for the first permission that is not granted.
 */
fun shouldShowPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
    val permissionDenied =
        firstDeniedPermission(activity,
            permissions
        )
    // An empty result means every permission is granted, so no rationale applies.
    return if (TextUtils.isEmpty(permissionDenied)) {
        false
    } else {
        activity.shouldShowRequestPermissionRationale(permissionDenied)
    }
}


fun hidePermissionDialog() {
    try {
        // Dismisses only a showing dialog. The reference is cleared either way, so a later call
        // finds nothing to dismiss.
        currentDialog?.apply {
            if (isShowing) {
                currentDialog?.dismiss()
            }
        }
        EventLogger.log("hideDialogWhenDeniedPermission", "dismiss")

        currentDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows a dialog explaining why a permission is needed.
 * @param requestMessage title of the dialog
 * @param purposeMessage message of the dialog
 * @param allowListener called when the user taps allow
 * @param skipListener called when the user taps skip
 */
fun showPermissionDialog(
    activity: Activity,
    requestMessage: String,
    purposeMessage: String,
    allowListener: View.OnClickListener,
    skipListener: View.OnClickListener
) {
    // Replaces the shared reference. From here on, hidePermissionDialog and the button handlers
    // act on this dialog only.
    currentDialog = Dialog(activity)
    currentDialog!!.setContentView(R.layout.dialog_external_permisions)
    val layoutParams = WindowManager.LayoutParams()
    currentDialog!!.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Overrides the MATCH_PARENT width with the screen width minus a tenth, e.g. 1080 - 108 =
        // 972 px. It is 0 while AppConfig.screenWidth is unset.
        layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth / 10
        it.attributes = layoutParams
    }

    val cvMain = currentDialog!!.findViewById<CardView>(com.module.R.id.cvMain)
    val tvAllow = currentDialog!!.findViewById<AppCompatTextView>(R.id.tvAllow)
    val tvSkip = currentDialog!!.findViewById<AppCompatTextView>(R.id.tvSkip)
    val tvPermissionTitle = currentDialog!!.findViewById<AppCompatTextView>(R.id.tvPermissionTitle)
    val tvPermissionMessage = currentDialog!!.findViewById<AppCompatTextView>(R.id.tvPermissionMessage)
    tvPermissionTitle.text = requestMessage
    tvPermissionMessage.text = purposeMessage

    val dialogSlideAnim = AnimationUtils.loadAnimation(activity,R.anim.slide_out_bottom_coustom)
    cvMain.startAnimation(dialogSlideAnim)
    // Back press and outside touches are ignored, so only Allow, Skip or hidePermissionDialog
    // close it.
    currentDialog!!.setCancelable(false)

    tvAllow.setOnClickListener {
        // Dismisses before the callback. If allowListener shows a new permission dialog, that new
        // dialog stays open.
        currentDialog!!.dismiss()
        allowListener.onClick(it)
    }

    // Fade the card out, then dismiss once the animation has run
    tvSkip.setOnClickListener {
        val dialogFadeAnim = AnimationUtils.loadAnimation(activity,R.anim.fade_out_transit)
        cvMain.startAnimation(dialogFadeAnim)

        // The 206 ms delay lets the fade play before dismissal. skipListener does not wait for it
        // and runs at once, so the dialog to close is the one skipped, whatever it does meanwhile.
        val skippedDialog = currentDialog
        Handler().postDelayed({
            skippedDialog?.dismiss()
        },206L)

        skipListener.onClick(it)
    }
    currentDialog?.show()
}
