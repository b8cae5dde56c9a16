/*
 * Gathers feedback fields into one shared record and submits them through a Retrofit form service.
 * Callers fill the record with the setters in any order and must call init with a service
 * interface before send. send builds the service on first use and then reuses the cached instance.
 */
package com.fenvano.baseapp.utils

import android.util.Log
import com.fenvano.baseapp.data.model.FeedbackData
import com.fenvano.baseapp.data.remote.GoogleFormService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object FeedbackCollector {
    private var cachedService: GoogleFormService? = null
    private var serviceClass: Class<out GoogleFormService>? = null

    /**
     * Returns the cached service whenever one exists, so the class passed on later calls is
     * ignored. Otherwise it builds an OkHttp client with two-minute read, connect and write
     * timeouts and a Retrofit instance over the form base address.
     */
    fun getOrCreateService(modelClass: Class<out GoogleFormService>): GoogleFormService {
        if(cachedService != null){
            return cachedService!!
        }
        val okHttpClient =
            OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build()

        val retrofitBuilder =
            Retrofit.Builder()
                .client(okHttpClient)

        val retrofit =
            retrofitBuilder
                .baseUrl("https://docs.google.com/forms/d/e/")
                .build()

        val service = retrofit.create(modelClass)
        synchronized(this) {
            cachedService = service
        }
        return service
    }


    private val feedback = FeedbackData()
    fun setRate(rating: Int) {
        feedback.rate = rating
    }

    fun setTag(tag: String) {
        feedback.tag = tag
    }

    fun setContentFeedback(contentFeedback: String) {
        feedback.contentFeedback = contentFeedback
    }

    fun setOthers(others: String) {
        feedback.others = others
    }

    fun init(formApiService: Class<out GoogleFormService>) {
        serviceClass = formApiService
    }

    /**
     * Returns without doing anything before init. A rating of zero or less is sent as an empty
     * string. Any exception from the call is caught and printed, so it does not reach the caller.
     */
    suspend fun send() {
        if(serviceClass == null){
            return
        }
        Log.e("@@@XXX", "Data feedback = $feedback")
        try {
            getOrCreateService(serviceClass!!).logFeedback(
                rate = if (feedback.rate > 0) feedback.rate.toString() else "",
                tags = feedback.tag,
                content = feedback.contentFeedback,
                others = feedback.others
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
