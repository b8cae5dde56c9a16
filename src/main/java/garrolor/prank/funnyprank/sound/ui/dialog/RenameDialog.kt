/*
 * Lets the user type a new name for a voice and hands it to a ConfirmSave callback. The save
 * button stays disabled while the text is empty or VoiceChange.checkName returns true for it with
 * a .wav suffix. newInstance must set callback and nameVoice before the dialog is shown, because
 * onCreateDialog closes the dialog when no callback is present and setUpViews fills the field from
 * nameVoice. The same enable/disable rule runs once for the starting name and again on every text
 * change.
 */
package garrolor.prank.funnyprank.sound.ui.dialog

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.databinding.DialogRenameBinding
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.view.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity

class RenameDialog : BaseDialogFragment<DialogRenameBinding>() {
    /**
     * Receives the typed text on save. It stays null in a fragment created without newInstance.
     */
    var callback: ConfirmSave? = null
    var nameVoice =""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = true
        // Recreated by the system (e.g. after a rotation) it has no callback and no name, so a save
        // would rename nothing: it closes instead, and the user opens it again.
        if (callback == null) dismiss()
        dialog.window!!.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setUpViews() {
        super.setUpViews()
        binding.btnSave.setOnClickListener {
                // This is checked again here so an empty name never reaches the callback. The text
                // is passed as typed, including any .wav the user wrote.
                if (binding.edtName.text.toString().length != 0) {
                    callback?.saveName(binding.edtName.text.toString())
                    dismiss()
                }

            }
        // The field is filled before the watcher is added, so this setText does not trigger it.
        // The check below sets the button state for the starting name instead.
        binding.edtName.setText(nameVoice)
        if (VoiceChange.checkName("$nameVoice.wav")) {
            binding.bgBtn.setImageResource(R.drawable.bg_btn_rate_disable)
            binding.btnSave.isEnabled = false
        } else {
            binding.bgBtn.setImageResource(R.drawable.bg_btn_rate)
            binding.btnSave.isEnabled = true
        }

        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.edtName.text.toString().length == 0) {
                    binding.bgBtn.setImageResource(R.drawable.bg_btn_rate_disable)
                    binding.btnSave.isEnabled = false
                } else {
                    // Every .wav occurrence is removed and one is appended, so the check sees a
                    // single suffix. For example, song.wav becomes song, then song.wav, and
                    // a.wav.wav becomes a.wav.
                    if (VoiceChange.checkName(
                            binding.edtName.text.toString().replace(".wav", "") + ".wav"
                        )
                    ) {
                        binding.bgBtn.setImageResource(R.drawable.bg_btn_rate_disable)
                        binding.btnSave.isEnabled = false
                    } else {
                        binding.bgBtn.setImageResource(R.drawable.bg_btn_rate)
                        binding.btnSave.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


    override fun getViewBinding(): DialogRenameBinding = DialogRenameBinding.inflate(layoutInflater)


    /**
     * Implemented by the caller of newInstance. saveName only ever gets non-empty text.
     */
    interface ConfirmSave {
        fun saveName(newName: String)
    }

    companion object{
        /**
         * Use this to create the dialog; callback and nameVoice are plain fields, not arguments,
         * so they are not restored if the fragment is recreated, and the dialog then closes.
         */
        fun newInstance(nameVoice : String,callback: ConfirmSave): RenameDialog {
            val dialog = RenameDialog()
            dialog.callback = callback
            dialog.nameVoice = nameVoice
            return dialog
        }
    }
}
