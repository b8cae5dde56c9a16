package garrolor.prank.funnyprank.sound.utils

import android.app.Activity
import android.view.WindowManager

object DeviceHelper {
    /**
     * Lets the window draw the status bar itself, so the white status bar color the caller sets
     * next takes effect.
     */
    fun translucentStatusBarWhile(activity: Activity) {
        // A translucent status bar ignores any bar color, so that flag is cleared first.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
