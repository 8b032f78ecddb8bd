/*
 * Builds and shows the app's modal dialogs, each from its own layout. Every function follows the
 * same sequence: create a Dialog, set its content view, copy the window attributes, clear the
 * window background, set height to wrap content and width to the screen width minus a fraction,
 * then wire the buttons and show. Widths come from AppConfig.screenWidth, which starts at 0, so it
 * needs the real width stored before any dialog opens.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.b01t.progresstracker.R

//----------------------- BuyAdFree Dialog ---------------------------------------
fun showBuyAdFreeDialog(context: Context) {
    Dialog(context).apply {
        setContentView(R.layout.dialog_buy_adfree_pending)
        val layoutParams = WindowManager.LayoutParams()
        window?.let {
            layoutParams.copyFrom(it.attributes)
            // A transparent window background leaves only the layout's own drawing visible,
            // without the default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // This overwrites the MATCH_PARENT set above, using integer division: a screenWidth of
            // 1080 gives 1080 - 108 = 972 pixels.
            layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth/10
            it.attributes = layoutParams
        }
        // Not cancellable, so the back key and outside taps do nothing and tvBuy is the only way
        // to close it.
        setCancelable(false)
        this@apply.findViewById<AppCompatTextView>(R.id.tvBuy).setOnClickListener {
            this@apply.dismiss()
        }
    }.show()
}

//----------------------- Main Delete Dialog ---------------------------------------
fun showDeleteConfirmDialog(context: Context, message: String, onYesButtonClick: View.OnClickListener) {
    Dialog(context).apply {
        setContentView(R.layout.dialog_delete_confirm)
        val layoutParams = WindowManager.LayoutParams()
        window?.let {
            layoutParams.copyFrom(it.attributes)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // A fifth is removed here, so 1080 becomes 864.
            layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth/5
            it.attributes = layoutParams
        }
        setCancelable(false)
        this@apply.findViewById<AppCompatTextView>(R.id.tvDelete).setOnClickListener {
            // The caller's action runs first, receiving the tapped view, and only then does the
            // dialog close.
            onYesButtonClick.onClick(it)
            this@apply.cancel()
        }

        // This path only closes the dialog and never calls onYesButtonClick.
        this@apply.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            this@apply.dismiss()
        }
        this@apply.findViewById<AppCompatTextView>(R.id.tvDesc).apply {
            text = message
        }

    }.show()
}

//----------------------- Internet Connection Dialog ---------------------------------------
fun Context.showInternetConnectionDialog() {
    // Left cancellable by default, so the back key and outside taps close it as well as ivClose.
    Dialog(this).apply {
        setContentView(R.layout.dialog_internet_connection)
        val layoutParams = WindowManager.LayoutParams()
        window?.let {
            layoutParams.copyFrom(it.attributes)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth/10
            it.attributes = layoutParams
        }

        this@apply.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            this@apply.dismiss()
        }
    }.show()
}

//----------------------- Update Check Dialog ---------------------------------------
fun Context.showUpdateCheckDialog() {
    Dialog(this).apply {
        setContentView(R.layout.dialog_app_update_check)
        val layoutParams = WindowManager.LayoutParams()
        window?.let {
            layoutParams.copyFrom(it.attributes)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth/10
            it.attributes = layoutParams
        }

        this@apply.findViewById<TextView>(R.id.tvUpdateNow).setOnClickListener {
            // Calls openStoreListing on the receiving Context, not the Dialog.
            this@showUpdateCheckDialog.openStoreListing()
            // cancel() runs after openStoreListing returns, so the dialog closes whether or not
            // the store opened.
            this@apply.cancel()
        }
        this@apply.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            this@apply.cancel()
        }
        // Outside taps are ignored, but the back key can still cancel, because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false)
    }.show()
}

//----------------------- Not Delete Dialog ---------------------------------------
fun showNotDeleteDialog(context: Context) {
    Dialog(context).apply {
        setContentView(R.layout.dialog_not_delete)
        val layoutParams = WindowManager.LayoutParams()
        window?.let {
            layoutParams.copyFrom(it.attributes)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // A seventh is removed: 1080/7 truncates to 154, giving 926.
            layoutParams.width = AppConfig.screenWidth - AppConfig.screenWidth/7
            it.attributes = layoutParams
        }

        this@apply.findViewById<AppCompatTextView>(R.id.tvOk).setOnClickListener {
            this@apply.cancel()
        }
        // Only tvOk or the back key closes this dialog.
        setCanceledOnTouchOutside(false)
    }.show()
}
