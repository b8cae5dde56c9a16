/*
 * Wraps the IronSource interstitial SDK so that one placement is shown at most once per interval,
 * and only while the app process is started. init hands the SDK a listener that forwards its
 * events to an AdCallback and keeps isShowing and lastShownTime in step. prepareAds asks the SDK
 * to load when no interstitial is ready. show runs a chain of gates, each of which reports
 * adClosed and returns early; if all pass, it rebinds the listener to the caller's callback,
 * optionally raises a full-screen dialog, and posts the SDK show to the main thread after a delay.
 * Closing an ad records the time and starts the next load.
 */
package com.fenvano.ads.interstitial.ir

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.utils.DialogUtils
import com.google.android.gms.ads.AdError
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import java.util.concurrent.atomic.AtomicBoolean

class IronSourceInterstitialPool(
    var adPlacement: String,
    var intervalShow: Int = 15000
) {

    /**
     * Starting at zero makes the first interval check pass, because the current time minus zero
     * far exceeds any interval.
     */
    private var lastShownTime: Long = 0L
    /**
     * Set before the SDK confirms the show and cleared on close, show failure or load failure, so
     * it blocks overlapping show calls.
     */
    var isShowing = false

    val TAG = "IronSourceInterstitialPool"

    var loadingDialog: Dialog? = null

    private var adLoading = AtomicBoolean(false)

    /**
     * The listener captures this activity and callback, so onAdClosed reloads with this activity
     * and reports to this callback until init runs again.
     */
    fun init(activity: Activity, callback: AdCallback?) {
        IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
            override fun onAdReady(adInfo: AdInfo?) {
                adLoading.set(false)
                Log.i("@@@XXX", "$TAG onAdReady")
            }

            override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
                adLoading.set(false)
                isShowing = false
                Log.i("@@@XXX", "$TAG onAdLoadFailed")
                callback?.adFailed(
                    adPlacement, error = AdError(
                        ironSourceError?.errorCode ?: -1,
                        ironSourceError?.errorMessage ?: "", ""
                    )
                )
            }

            override fun onAdOpened(adInfo: AdInfo?) {
                Log.i("@@@XXX", "$TAG onAdOpened")
            }

            override fun onAdShowSucceeded(adInfo: AdInfo?) {
                Log.i("@@@XXX", "$TAG onAdShowSucceeded")
                isShowing = true
                callback?.adShown(adInfo?.adUnit ?: adPlacement)
            }

            override fun onAdShowFailed(ironSourceError: IronSourceError?, adInfo: AdInfo?) {
                Log.i("@@@XXX", "$TAG onAdShowFailed")
                isShowing = false
                loadingDialog?.dismiss()
                callback?.adFailToShow(
                    adInfo?.adUnit ?: adPlacement, error = AdError(
                        ironSourceError?.errorCode ?: -1,
                        ironSourceError?.errorMessage ?: "", ""
                    )
                )
            }

            override fun onAdClicked(adInfo: AdInfo?) {
                callback?.adClicked(adInfo?.adUnit ?: adPlacement)
            }

            override fun onAdClosed(adInfo: AdInfo?) {
                Log.i("@@@XXX", "$TAG onAdClosed")
                isShowing = false
                lastShownTime = System.currentTimeMillis()
                // Loading again right after a close means the next show call is likely to find an
                // ad ready.
                prepareAds(activity)
                // The dialog is dismissed on close, and in onAdShowFailed when the show fails.
                loadingDialog?.dismiss()
                callback?.adClosed(adInfo?.adUnit ?: adPlacement)
            }
        })
    }

    fun prepareAds(activity: Activity) {
        if (!IronSource.isInterstitialReady()) {
            adLoading.set(true)
            activity.runOnUiThread { IronSource.loadInterstitial() }
        }
    }

    fun show(
        activity: Activity,
        callback: AdCallback?,
        whenShow: (() -> Boolean)? = null,
        showLoading: Boolean = false
    ) {
        // CREATED here means no activity of the process is started, so the app is in the
        // background and the show is skipped.
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED) {
            callback?.adClosed(adPlacement)
            return
        }
        if (isShowing) {
            callback?.adClosed(adPlacement)
            return
        }
        // This path binds the listener with a null callback, so events from the load it starts
        // reach no caller; the caller only gets an immediate adClosed.
        if (!IronSource.isInterstitialReady()) {
            init(activity, null)
            prepareAds(activity)
            callback?.adClosed(adPlacement)
            return
        }
        // For example, with intervalShow 15000, a close at 100000 and a call at 110000, the
        // difference is 10000, which is below the interval, so the show is refused.
        if ((System.currentTimeMillis() - lastShownTime) < intervalShow) {
            callback?.adClosed(adPlacement)
            return
        }
        if (whenShow != null && !whenShow()) {
            callback?.adClosed(adPlacement)
            return
        }

        // Rebinding here routes this show's close, click and failure events to the caller's
        // callback.
        init(activity, callback)
        if (showLoading) {
            loadingDialog = DialogUtils.showFullScreenDialog(activity)
        }
        val showTask = Runnable {
            // Setting the flag now, before the SDK reports success, keeps a second show call from
            // passing during the post delay.
            isShowing = true
            activity.runOnUiThread { IronSource.showInterstitial(adPlacement) }
        }
        // A one-second delay gives the loading dialog time to appear before the ad covers it;
        // without the dialog, only 10 ms is used.
        Handler(Looper.getMainLooper()).postDelayed(
            showTask, if (showLoading) 1000 else 10
        )
    }
}
