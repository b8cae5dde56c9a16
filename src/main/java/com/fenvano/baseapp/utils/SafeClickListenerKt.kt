/*
 * Extension that installs a SafeClickListener with its default one-second interval on a view.
 */
@file:JvmName("SafeClickListenerKt")

package com.fenvano.baseapp.utils

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener{
        onSafeClick(it)
    })
}
