/*
 * A singleton that forwards events, user ids, log lines and exceptions to Firebase Analytics and
 * Crashlytics. init() must run first. Until then both handles are null, so every call through them
 * is dropped, though the Log output still appears. logEventWithParameters converts typed pairs
 * into a Bundle. onAdPaid and trackingScreen build pair lists and send them through it.
 */
package garrolor.prank.funnyprank.sound.utils

import garrolor.prank.funnyprank.sound.data.AppPreferences
import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object AnalyticsManager {
    private var analytics: FirebaseAnalytics? = null
    private var crashlytics: FirebaseCrashlytics? = null

    fun init() {
        analytics = Firebase.analytics
        crashlytics = Firebase.crashlytics
    }

    fun logCrashlytic(name: String) {
        crashlytics?.log(name)
    }

    fun logEvent(eventName: String) {
        analytics?.logEvent(eventName, null)
        Log.d("@@@XXX", "Event: $eventName")
    }

    /**
     * Int, Float, Double and Long values keep their type. Anything else, Boolean included, is
     * stored as its toString() text. The explicit casts are needed because the Java Pair field is
     * not smart-cast after the is-check.
     */
    fun logEventWithParameters(eventName: String, params: List<Pair<String, Any>>) {
        val bundle = Bundle()
        params.forEach {
            when (it.second) {
                is Int -> bundle.putInt(it.first, it.second as Int)
                is Float -> bundle.putFloat(it.first, it.second as Float)
                is Double -> bundle.putDouble(it.first, it.second as Double)
                is Long -> bundle.putLong(it.first, it.second as Long)
                else -> bundle.putString(it.first, it.second.toString())
            }
        }
        analytics?.logEvent(eventName, bundle)
    }

    fun logException(e: Exception) {
        crashlytics?.recordException(e)
    }

    fun onAdPaid(adUnitId: String, value: Long, currencyCode: String, precision: Int) {
        Log.i("@@@XXX", "onAdPaid ad = $adUnitId, value = $value, currency = $currencyCode")
        val listData: MutableList<Pair<String, Any>> = arrayListOf()
        listData.add(Pair("adUnitId", adUnitId))
        // Converts micro-units to units as a Float: 1500000 becomes 1.5f, which is stored with
        // putFloat.
        listData.add(Pair("value", value / 1000000f))
        listData.add(Pair("currency", currencyCode))
        listData.add(Pair("precisionType", precision))
        listData.add(Pair("fid", AppPreferences.fid))
        listData.add(Pair("fsid", AppPreferences.fsid))
        logEventWithParameters("custom_roas", listData)
    }

    fun setUserId(id: String) {
        analytics?.setUserId(id)
        Log.d("@@@XXX", "UID: $id")
    }

    fun trackingEnterAppTime(totalTimeInMillis: Long) {
        // The ranges do not overlap, so at most one event fires. For example, 5000 logs
        // enter_app_a, 5001 logs enter_app_b and 23001 logs enter_app_e. A negative time logs
        // nothing.
        if (totalTimeInMillis > 23000) {
            logEvent("enter_app_e")
        }
        if (totalTimeInMillis in 15001..23000) {
            logEvent("enter_app_d")
        }
        if (totalTimeInMillis in 10001..15000) {
            logEvent("enter_app_c")
        }
        if (totalTimeInMillis in 5001..10000) {
            logEvent("enter_app_b")
        }
        if (totalTimeInMillis in 0..5000) {
            logEvent("enter_app_a")
        }
    }

    fun trackingScreen(screenName: String, screenClass: String) {
        Log.d("@@@XXX", "Tracking screen: $screenName - $screenClass")
        // The keys screen_name and screen_class are the parameters Firebase reads for its
        // screen_view event.
        val param = arrayListOf<Pair<String, Any>>(
            Pair("screen_name", screenName),
            Pair("screen_class", screenClass)
        )
        logEventWithParameters("screen_view", param)
    }

    private fun setUserProperties(name: String, value: String) {
        analytics?.setUserProperty(name, value)
    }
}
