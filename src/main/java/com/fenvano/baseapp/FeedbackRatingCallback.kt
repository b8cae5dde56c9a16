/*
 * Lets a rating change refresh the feedback screen's send button, ignoring the rating value.
 */
package com.fenvano.baseapp

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity

class FeedbackRatingCallback(private val activity: FeedbackActivity):Function1<Int, Unit> {
    override fun invoke(rate:Int) {
        activity.updateSendButton()
    }
}
