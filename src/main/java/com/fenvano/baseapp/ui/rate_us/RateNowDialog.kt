/*
 * Shows a non-cancelable, bottom-aligned rating prompt that either routes the user to feedback or
 * hands off to a RatingUsDialog. Callers assign the callback properties before showing, and they
 * are read in onViewCreated, in the click handlers and on dismissal. The "not really" path runs
 * onNotReally if it is set, otherwise opens FeedbackActivity, then dismisses. The good path passes
 * the callbacks on to the rating dialog and clears onUserActDismiss, so this dialog's own
 * dismissal does not fire it. The view binding exists only between onCreateView and onDestroyView.
 */
package com.fenvano.baseapp.ui.rate_us

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.fenvano.baseapp.R
import com.fenvano.baseapp.databinding.DialogRateNowBinding
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.fenvano.baseapp.utils.setSafeOnClickListener

class RateNowDialog : DialogFragment() {

    /**
     * These are plain fields, not saved state, so a fragment recreated by the system starts with
     * all of them null.
     */
    var onNotReally: (() -> Unit)? = null
    var onDone: (() -> Unit)? = null
    var onUserActDismiss: (() -> Unit)? = null

    var onDialogShown: (() -> Unit)? = null

    /**
     * The !! uses below depend on this being set between onCreateView and onDestroyView.
     */
    private var binding: DialogRateNowBinding? = null

    companion object {

        fun newInstance(): RateNowDialog {
            return RateNowDialog()
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Blocks cancelling by an outside touch and by the dialog's default back handling.
        isCancelable = false
        // This only works when the fragment is shown as a dialog; without a Dialog the !! throws.
        val dialog = getDialog()!!
        dialog.window!!.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val wlp = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A full-screen window with a transparent background leaves the inflated layout to
            // draw the visible sheet.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.attributes = wlp
        }
        binding = DialogRateNowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after they are destroyed.
        binding = null
    }

    /**
     * Fires onUserActDismiss on every dismissal, including the ones triggered by "not really" and
     * the back key; after the good button the rating dialog fires it when that one closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onUserActDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back key closes the dialog even though it is not cancelable
        dialog?.setOnKeyListener { _, _, keyEvent ->
            Log.e("@@@XXX", "keyEvent.keyCode = ${keyEvent.keyCode} / ${KeyEvent.KEYCODE_BACK}")
            if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                // Returning true consumes the event so the default back handling does not also
                // run.
                return@setOnKeyListener true
            } else return@setOnKeyListener false
        }
        binding!!.apply {
            titleText.text =
                getString(R.string.text_title_rate_now) + "\n" + getString(R.string.app_name)
            notReallyButton.setSafeOnClickListener {
                // With no caller handler, the built-in feedback screen is opened instead.
                if (onNotReally == null) {
                    startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
                } else {
                    onNotReally?.invoke()
                }
                dismiss()
            }
            goodButton.setSafeOnClickListener {
                onDone?.invoke()
                // The rating dialog takes the callback values as they are now, so later changes to
                // this dialog's fields do not reach it.
                RatingUsDialog().apply {
                    onBadRating = this@RateNowDialog.onNotReally
                    onUserDismiss = this@RateNowDialog.onUserActDismiss
                    dialogShown = this@RateNowDialog.onDialogShown
                }
                    .show(parentFragmentManager, "RatingUsDialog")
                // This is cleared before dismiss so onDismiss skips it, and the reference handed
                // to the rating dialog stays intact.
                onUserActDismiss = null
                dismiss()
            }
        }
        // This runs after the listeners are attached, once for each view creation.
        onDialogShown?.invoke()
    }

}
