package com.fenvano.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Each entry key must match a question of the target form.
 */
interface GoogleFormService {
    /**
     * Submits the ad load time as a form response
     */
    @FormUrlEncoded
    @POST("YOUR_FORM_ID/formResponse")
    suspend fun recordAdsLoadTime(
        @Field("entry.1918521196") app: String,
        @Field("entry.440104937") type: String,
        @Field("entry.1773760") totalTimeInMilliseconds: Int
    )
}
