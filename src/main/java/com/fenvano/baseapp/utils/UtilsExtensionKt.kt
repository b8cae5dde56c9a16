/*
 * Small Activity, Drawable and View helpers for status bar colouring, in-place drawable tinting
 * and showing the soft keyboard for a view.
 */
@file:JvmName("UtilsExtensionKt")

package com.fenvano.baseapp.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.changeStatusBarColor(color: Int, isLight: Boolean) {
    // The window must draw system bar backgrounds for statusBarColor to take effect. isLight set
    // to true requests dark status bar icons.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    val wic = WindowInsetsControllerCompat(window, window.decorView)
    wic.isAppearanceLightStatusBars = isLight
}

/**
 * Changes the drawable itself. Drawable types other than gradient, shape or colour drawables are
 * left unchanged.
 */
fun Drawable.overrideColor(@ColorInt colorInt: Int) {
    if (this is GradientDrawable) {
        setColor(colorInt)
    } else if (this is ShapeDrawable) {
        paint.color = colorInt
    } else if (this is ColorDrawable) {
        color = colorInt
    }
}

fun View.showKeyboard(){
    // Focus is requested first so that the view can receive the keyboard input.
    requestFocus()
    context.getSystemService(Context.INPUT_METHOD_SERVICE).run {
        (this as InputMethodManager).showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT)
    }
}
