/*
 * Asks the user to confirm discarding a voice. OK calls callback.accept and then dismisses, while
 * Cancel only dismisses. The dialog sits centred and can be cancelled. The callback is passed
 * through newInstance into a plain field, so if the system recreates the fragment it is null and
 * OK only closes the dialog.
 */
package garrolor.prank.funnyprank.sound.ui.dialog

import garrolor.prank.funnyprank.sound.databinding.DialogDiscardBinding
import garrolor.prank.funnyprank.sound.view.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window

class DiscardVoiceDialog : BaseDialogFragment<DialogDiscardBinding>() {
    interface ConfirmDiscard {
        fun accept()
    }

    var callback: ConfirmDiscard? = null

    public override fun getViewBinding(): DialogDiscardBinding
            = DialogDiscardBinding.inflate(layoutInflater)



    override fun setUpViews() {
        super.setUpViews()
        // The callback is invoked before the dialog is dismissed.
        binding.btnOk.setOnClickListener {
            callback?.accept()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Back press or an outside touch closes it without calling accept, the same as Cancel.
        isCancelable = true
        // Throws if the dialog has no window.
        val window: Window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        return dialog
    }

    companion object {
        fun newInstance(callback: ConfirmDiscard): DiscardVoiceDialog {
            val fragment = DiscardVoiceDialog()
            fragment.callback = callback
            return fragment
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
