/*
 * Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx), which no registry here
 * serves: the object that the Kotlin extensions (Firebase.analytics, Firebase.crashlytics) hang on.
 */
package com.google.firebase.ktx

object Firebase
