/*
 * Prompts the user to allow a permission and has a single Allow button. That button calls
 * callback.accept and then dismisses. The window is anchored to the bottom of the screen. The
 * callback set by newInstance lives in a plain field and is lost if the system recreates the
 * fragment.
 */
package garrolor.prank.funnyprank.sound.ui.dialog

import garrolor.prank.funnyprank.sound.databinding.DialogPermissionBinding
import garrolor.prank.funnyprank.sound.view.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window

class PermissionDialog : BaseDialogFragment<DialogPermissionBinding>() {
    interface ConfirmAllow {
        fun accept()
    }

    var callback: ConfirmAllow? = null

    public override fun getViewBinding(): DialogPermissionBinding
            = DialogPermissionBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()
        // Allow is the only button, so declining happens only through cancelling.
        binding.btnAllow.setOnClickListener {
            callback?.accept()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Back press or an outside touch closes the dialog without calling accept.
        isCancelable = true
        // Throws if the dialog has no window.
        val window: Window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        return dialog
    }

    companion object {
        fun newInstance(callback: ConfirmAllow): PermissionDialog {
            val fragment: PermissionDialog = PermissionDialog()
            fragment.callback = callback
            return fragment
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
