/*
 * Keeps app settings in a private SharedPreferences file behind typed properties. Each property
 * uses a key and default taken from a Pair. init must run before any property is read or written,
 * because preferences is lateinit. init runs only once and records the install time on first use.
 */
package com.fenvano.baseapp.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenvano.baseapp.data.model.RatingState

object BaseAppPreferences {
    private lateinit var preferences: SharedPreferences

    /**
     * first is the stored key, and second is returned when the key is absent.
     */
    private val applicationIdPair = Pair("application_id", "")
    private val langPair = Pair("lang", "sys_language")
    private val countOpenAppPair = Pair("count_open_app", RatingState.INIT.state)
    private val doneRatingFlowPair = Pair("done_rating_flow", false)
    /**
     * -1 marks that no install time has been stored; init checks for a negative value.
     */
    private val installAtPair = Pair("install_at", -1L)

    fun init(
        context: Context,
        dateInstall: Long? = null,
    ) {
        // Later calls are ignored, including a different context or dateInstall.
        if (!this::preferences.isInitialized) {
            preferences = context.getSharedPreferences("fenvano_base", Context.MODE_PRIVATE)
            // Set only while the stored value is negative, so on first launch -1 becomes
            // dateInstall or the current time and then stays.
            if (installAt < 0) {
                installAt = dateInstall ?: System.currentTimeMillis()
            }
        }
    }

    var lang: String?
        get() = preferences.getString(langPair.first, langPair.second)
        set(value) = preferences.edit {
            // Setters use the core-ktx edit, which applies asynchronously by default; storing null
            // removes the key, so the getter returns the default again.
            putString(langPair.first, value)
        }

    var applicationId: String?
        get() = preferences.getString(
            applicationIdPair.first, applicationIdPair.second
        )
        set(value) = preferences.edit {
            // openMailBox reads this to build the FileProvider authority.
            putString(applicationIdPair.first, value)
        }

    var countOpenApp: Int
        get() = preferences.getInt(
            countOpenAppPair.first, countOpenAppPair.second
        )
        set(value) = preferences.edit {
            putInt(countOpenAppPair.first, value)
        }

    var doneRatingFlow: Boolean
        get() = preferences.getBoolean(
            doneRatingFlowPair.first, doneRatingFlowPair.second
        )
        set(value) = preferences.edit {
            putBoolean(doneRatingFlowPair.first, value)
        }

    var installAt: Long
        get() = preferences.getLong(
            installAtPair.first, installAtPair.second
        )
        set(value) = preferences.edit {
            putLong(installAtPair.first, value)
        }
}
