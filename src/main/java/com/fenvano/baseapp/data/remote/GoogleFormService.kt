/*
 * Declares a suspending call that records one feedback entry from four string fields.
 */
package com.fenvano.baseapp.data.remote

interface GoogleFormService {
    suspend fun logFeedback(
        rate: String,
        tags: String,
        content: String,
        others: String,
    )
}
