/*
 * Builds a full-screen, non-cancelable loading dialog with a spinner and a loading-ads message,
 * and can later swap its content for a larger loading-content message. showFullScreenDialog shows
 * the dialog and returns it. The caller keeps that instance and passes it to loadingContentDialog,
 * which replaces the whole content view and so drops the spinner. Dismissing the dialog is left to
 * the caller.
 */
package com.fenvano.ads.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenvano.baseads.R

object DialogUtils {

    fun showFullScreenDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close it.
        dialog.setCancelable(false)

        // Tạo layout chứa nội dung hiển thị
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Thêm ProgressBar
        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            setPadding(20, 20, 20, 20)
        }
        layout.addView(progressBar, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        // Thêm TextView
        val textView = TextView(context).apply {
            text = context.getString(R.string.loading_ads)
            setTextColor(Color.WHITE)
            textSize = 24f
            gravity = Gravity.CENTER
            setPadding(20, 20, 20, 20)
        }
        layout.addView(textView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        dialog.setContentView(layout)

        dialog.window?.apply {
            // This is set after setContentView so the window fills the screen instead of wrapping
            // its content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // An alpha of 230 out of 255 gives a mostly opaque black backdrop behind the
            // transparent layout.
            setBackgroundDrawable(ColorDrawable(Color.argb(230, 0, 0, 0)))
        }

        dialog.show()
        return dialog
    }

    fun loadingContentDialog(context: Context, dialog: Dialog?) {
        // A null dialog makes this a no-op. The dialog stays shown, and only its content changes.
        dialog?.let { d ->
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundColor(Color.TRANSPARENT)
            }

            val textView = TextView(context).apply {
                text = context.getString(R.string.loading_content)
                setTextColor(Color.WHITE)
                textSize = 28f
                gravity = Gravity.CENTER
                setPadding(20, 20, 20, 20)
            }
            layout.addView(textView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            d.setContentView(layout)
        }
    }
}
