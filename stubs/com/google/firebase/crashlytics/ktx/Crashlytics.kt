/*
 * Stand-in for com.google.firebase.crashlytics.ktx.crashlytics (firebase-crashlytics-ktx), which no
 * registry here serves: the app's one FirebaseCrashlytics instance.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
