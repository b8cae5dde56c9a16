/*
 * Asks the user to confirm a delete. OK calls callback.accept and then dismisses, while Cancel
 * only dismisses. The window is centred and cancelable. newInstance keeps the callback in a plain
 * field rather than in arguments, so a copy recreated by the system has a null callback and OK
 * then only closes it.
 */
package garrolor.prank.funnyprank.sound.ui.dialog

import garrolor.prank.funnyprank.sound.databinding.DialogDeleteBinding
import garrolor.prank.funnyprank.sound.view.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window

class DeleteDialog : BaseDialogFragment<DialogDeleteBinding>() {
    interface ConfirmDelete {
        fun accept()
    }

    var callback: ConfirmDelete? = null

    public override fun getViewBinding(): DialogDeleteBinding
            = DialogDeleteBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()
        // accept runs before dismiss, so the action happens even though the dialog closes right
        // after.
        binding.btnOk.setOnClickListener {
            callback?.accept()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Back press or an outside touch closes the dialog without calling accept.
        isCancelable = true
        // Throws if the dialog has no window.
        val window: Window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        return dialog
    }

    companion object {
        fun newInstance(callback: ConfirmDelete): DeleteDialog {
            val fragment: DeleteDialog = DeleteDialog()
            fragment.callback = callback
            return fragment
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
