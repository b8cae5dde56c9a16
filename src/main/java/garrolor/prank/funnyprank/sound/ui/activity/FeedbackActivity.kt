/*
 * Lets the user type feedback and send it through a mail app. The send button's image switches
 * between enabled and disabled drawables as the field becomes non-empty or empty. The send handler
 * does nothing while the field is empty; otherwise it hands the feedback address, the subject
 * string and the typed text to Utils.openMailBox. The edit button focuses the field and asks for
 * the soft keyboard.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.databinding.ActivityFeedbackBinding
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import garrolor.prank.funnyprank.sound.utils.Utils

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.trackingScreen("FeedbackScreen", "FeedbackActivity")

        // event bam back
        binding.btnBack.setOnClickListener(View.OnClickListener {
            onBackButtonClicked(this@FeedbackActivity, it)
        })
        binding.btnEdt.setOnClickListener(View.OnClickListener {
            onEditButtonClicked(this@FeedbackActivity, it)
        })
        // Checks the whole field on every change: one character enables the image, and clearing
        // the text disables it again.
        binding.edtFeedback.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.edtFeedback.text.toString()
                        .length > 0
                ) binding.imgBtnSend.setImageResource(R.drawable.bg_btn_send) else binding.imgBtnSend.setImageResource(
                    R.drawable.bg_btn_send_disable
                )
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        binding.btnSend.setOnClickListener(View.OnClickListener {
            onSendButtonClicked(this@FeedbackActivity, it)
        })
    }

    companion object {
        @JvmStatic
        fun onBackButtonClicked(activity: FeedbackActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Focuses the field first, so the keyboard request targets the focused view; flag 0 asks
         * for no special behavior.
         */
        @JvmStatic
        fun onEditButtonClicked(activity: FeedbackActivity, view: View) {
            activity.binding.edtFeedback.requestFocus()
            val imm =
                activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(activity.binding.edtFeedback, 0)
        }

        /**
         * The button stays clickable when the field is empty, but this check ignores the tap and
         * opens no mail app.
         */
        @JvmStatic
        fun onSendButtonClicked(activity: FeedbackActivity, view: View) {
            if (activity.binding.edtFeedback.text.toString().length > 0) Utils.openMailBox(
                activity.resources.getString(R.string.feedback_email),
                activity.resources.getString(R.string.rating_subject_email),
                activity.binding.edtFeedback.text.toString(),
                activity
            )
        }
    }
}
