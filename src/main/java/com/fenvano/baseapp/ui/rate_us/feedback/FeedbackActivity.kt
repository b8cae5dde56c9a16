package com.fenvano.baseapp.ui.rate_us.feedback

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.fenvano.baseapp.databinding.ActivityFeedbackBinding
import com.fenvano.baseapp.utils.BaseActivity
import com.fenvano.baseapp.utils.FeedbackCollector
import com.fenvano.baseapp.utils.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * The rate-us kit's feedback screen: a note and picked images, sent through FeedbackCollector.
 * Send stays disabled until there is a note or an image.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    /**
     * Filled only by onImagesPicked; nothing here removes from it.
     */
    private val pickedImages = ArrayList<Any?>()

    override fun getViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun setUpViews() {
        // activity_feedback also holds the app's own feedback screen: show this kit's views instead.
        binding.rootLayout.getChildAt(0).isVisible = false
        binding.rootLayout.getChildAt(1).isVisible = true
        binding.backAction.setSafeOnClickListener { finish() }
        binding.noteEditText.doAfterTextChanged { updateSendButton() }
        binding.sendAction.setSafeOnClickListener {
            FeedbackCollector.setContentFeedback(binding.noteEditText.text.toString())
            // finish waits for send; if the activity is destroyed first, lifecycleScope cancels
            // the coroutine and finish never runs.
            lifecycleScope.launch {
                FeedbackCollector.send()
                finish()
            }
        }
        updateSendButton()
    }

    fun updateSendButton() {
        // A whitespace-only note does not count, so a blank note with no images leaves Send
        // disabled.
        binding.sendAction.isEnabled = !binding.noteEditText.text.isNullOrBlank() || pickedImages.isNotEmpty()
    }

    companion object {
        @JvmStatic
        fun onImagesPicked(activity: FeedbackActivity, images: List<*>) {
            activity.pickedImages.addAll(images)
            activity.updateSendButton()
        }
    }
}
