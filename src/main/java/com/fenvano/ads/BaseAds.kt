/*
 * Static entry point that starts Google Mobile Ads SDK initialization and passes the caller's
 * completion listener to the SDK.
 */
package com.fenvano.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class BaseAds {
    companion object {
        fun init(ctx: Context, onInitDone: OnInitializationCompleteListener ) {
            MobileAds.initialize(ctx, onInitDone)
        }
    }
}
