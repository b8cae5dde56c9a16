/*
 * Stand-in for com.google.firebase.analytics.ktx.analytics (firebase-analytics-ktx), which no
 * registry here serves: the app's one FirebaseAnalytics instance.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
