/*
 * Stores first-run, premium and consent state as typed properties over one private
 * SharedPreferences file. init must be called before any property is touched, because every getter
 * and setter reads the lateinit field and would otherwise throw. Each setting is a Pair of its key
 * and the default returned while that key is unset.
 */
package com.fenvano.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AppPreferences {

    lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        context.getSharedPreferences("FenvanoApp", Context.MODE_PRIVATE).also {
            preferences = it
        }
    }

    var firstRun: Boolean
        get() = preferences.getBoolean(firstRunSetting.first, firstRunSetting.second)
        set(value) = preferences.edit { putBoolean(firstRunSetting.first, value) }
    private val firstRunSetting = "is_first_run" to true


    var lastDeniedConsent: Long
        get() = preferences.getLong(
            lastDeniedConsentSetting.first,
            lastDeniedConsentSetting.second
        )
        set(value) = preferences.edit { putLong(lastDeniedConsentSetting.first, value) }
    private val lastDeniedConsentSetting = "last_denied_consent" to -1L


    var isPremium: Boolean
        get() = preferences.getBoolean(premiumSetting.first, premiumSetting.second)
        set(value) = preferences.edit { putBoolean(premiumSetting.first, value) }
    private val premiumSetting = "is_premium" to false


    var retriedConsent: Int
        get() = preferences.getInt(retriedConsentSetting.first, retriedConsentSetting.second)
        set(value) = preferences.edit { putInt(retriedConsentSetting.first, value) }
    private val retriedConsentSetting = "retried_consent" to 0
}
