/*
 * A mutable feedback holder for rate, tag, text and extra notes, each defaulting to zero or empty.
 */
package com.fenvano.baseapp.data.model

data class FeedbackData(var rate: Int = 0,
                        var tag: String = "",
                        var contentFeedback: String = "",
                        var others: String = "")
