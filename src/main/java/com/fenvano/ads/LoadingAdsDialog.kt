/*
 * Full-screen dialog with no title bar. Its content is inflated from the loading-ads layout
 * binding in onCreate, so the views exist only after the dialog is first created.
 */
package com.fenvano.ads

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.fenvano.baseads.databinding.DialogLoadingAdsBinding

class LoadingAdsDialog(ctx: Context) : Dialog(ctx ,android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogLoadingAdsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
    }
}
