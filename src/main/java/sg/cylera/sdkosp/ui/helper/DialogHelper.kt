/*
 * Shows a modal, untitled confirmation dialog built from a layout with confirm and cancel text
 * views, and reports each tap to a caller-supplied listener before closing the dialog.
 */
package sg.cylera.sdkosp.ui.helper

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import sg.cylera.sdkosp.R

object DialogHelper {
    @JvmStatic
    fun showArConfirmAlertDialog(
        context: Context,
        listener: OnDialogClickLister
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do nothing, so only the two buttons close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.ar_confirm_alert_dialog_layout)
        // Lookups must follow setContentView, since the views exist only once the layout is
        // inflated.
        val confirmTv = dialog.findViewById<View>(R.id.confirm_tv) as TextView
        val cancelTv = dialog.findViewById<View>(R.id.cancel_tv) as TextView

        confirmTv.setOnClickListener{v->
            listener?.onPositiveBtnClick()
            dialog.dismiss()
        }

        cancelTv.setOnClickListener{v->
            listener?.onNegativeBtnClick()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * alert dialog click lister
     */
    interface OnDialogClickLister {
        /**
         * positive button click event
         */
        fun onPositiveBtnClick()

        /**
         * negative button click event
         */
        fun onNegativeBtnClick()
    }
}
