/*
 * Builds one Retrofit client for posting form responses and caches it for later calls.
 */
package com.fenvano.data.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkingTool {

    private var formService: GoogleFormService? = null
    fun provideGoogleFormService(): GoogleFormService {
        if (formService != null) return formService!!
        //Initialize OkHttp
        val client = OkHttpClient.Builder().apply {
            readTimeout(2, TimeUnit.MINUTES)
            connectTimeout(2, TimeUnit.MINUTES)
            writeTimeout(2, TimeUnit.MINUTES)
        }.build()
        // The base URL ends in a slash, which Retrofit requires, and the service's relative @POST
        // paths resolve against it.
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://docs.google.com/forms/d/e/")
            .build()
            .create(GoogleFormService::class.java)
            .also {
                synchronized(this) { formService = it }
            }
    }
}
