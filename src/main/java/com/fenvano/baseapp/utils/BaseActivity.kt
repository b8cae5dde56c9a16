/*
 * Base activity that inflates a subclass-supplied view binding, sets it as content, runs the hook
 * methods and then makes the window edge-to-edge with the navigation bar hidden. onCreate fixes
 * the order. binding is assigned before the hooks so they can use it, and before
 * hideSystemNavigationBar, which attaches an insets listener to binding.root. Subclasses provide
 * getViewBinding and may override the empty hooks.
 */
package com.fenvano.baseapp.utils

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    open fun hideSystemNavigationBar() {
        // Content draws behind the system bars, and the insets listener below pads it back down.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Below Android 11 deprecated window flags are used; otherwise
        // WindowInsetsControllerCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION") val window = window

// Compat: pre-R fallback (edge-to-edge, transparent bars)
            @Suppress("DEPRECATION")
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                @Suppress("DEPRECATION") statusBarColor = Color.TRANSPARENT

                // HIDE_NAVIGATION with IMMERSIVE_STICKY hides the navigation bar until a swipe,
                // and the LAYOUT flags lay out content as if the bars were absent.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            val windowInsetsController = WindowInsetsControllerCompat(
                window, window.decorView
            )

            setTranslucent(true)

// Enable light navigation icons
            windowInsetsController.isAppearanceLightNavigationBars = false
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // A swipe shows the bars temporarily, and they then hide again.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

// Apply top padding for system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is applied, replacing any existing padding on the root, so
            // content clears the status bar and the sides stay at zero.
            view.setPadding(0, insets.top, 0, 0)
            // CONSUMED stops the insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, the hooks and the insets listener.
        binding = getViewBinding()
        setContentView(binding.root)
        setUpViews()
        observeView()
        observeData()
        setupAds()
        hideSystemNavigationBar()
    }

    open fun setUpViews() {}
    open fun observeView() {}
    open fun observeData() {}
    open fun setupAds() {}

    abstract fun getViewBinding(): B
}
