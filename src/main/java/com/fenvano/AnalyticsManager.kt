/*
 * Sends event names, typed parameters and exceptions to Firebase Analytics and Crashlytics through
 * one shared singleton. Every call goes through nullable client references, so setting a client to
 * null turns that kind of logging into a silent no-op. Event and exception logging catch any
 * thrown exception and only print its stack trace. onAdPaid turns an ad revenue report into a
 * parameter list and sends it through logEventWithParameters.
 */
package com.fenvano

import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object AnalyticsManager {
    /**
     * Both clients are created when the object is first used. They are mutable and nullable, so
     * every call uses ?. and skips the work when a client is null.
     */
    var firebaseAnalytics: FirebaseAnalytics? = Firebase.analytics
    var firebaseCrashlytics: FirebaseCrashlytics? = Firebase.crashlytics

    fun logCrashlytic(name: String) {
        firebaseCrashlytics?.log(name)
    }

    fun logEvent(eventName: String) {
        try {
            firebaseAnalytics?.logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEventWithParameters(eventName: String, params: List<Pair<String, out Any?>>)  {
        val bundle = Bundle()
        for (parameter in params) {
            // Int, Double, Long and Float keep their numeric type in the bundle. Any other value,
            // including null, is stored as its toString() text, so a null value becomes the string
            // "null".
            when (parameter.second) {
                is Int -> bundle.putInt(parameter.first, parameter.second as Int)
                is Double -> bundle.putDouble(parameter.first, parameter.second as Double)
                is Long -> bundle.putLong(parameter.first, parameter.second as Long)
                is Float -> bundle.putFloat(parameter.first, parameter.second as Float)
                else -> bundle.putString(parameter.first, parameter.second.toString())
            }
        }
        try {
            firebaseAnalytics?.logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when the Firebase call threw an exception or was skipped.
        Log.i("[AnalyticsManager]", eventName)
    }

    // Log the exception to Firebase Crashlytics
    fun logException(e: Exception)  {
        try {
            firebaseCrashlytics?.recordException(e)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log ads revenue
    fun onAdPaid(
        adUnitId: String,
        value: Long,
        currencyCode: String,
        precision: Int
    ) {
        val params = arrayListOf<Pair<String, Any?>>()
        params.add(Pair("adUnitId", adUnitId))
        // Scales micro-units to whole currency units as a Float; for example, 1500000 becomes 1.5.
        params.add(Pair("value", (value * 1.0f) / 1000000))
        params.add(Pair("currency", currencyCode))
        params.add(Pair("precisionType", precision))
        logEventWithParameters("custom_roas", params)
    }
}
