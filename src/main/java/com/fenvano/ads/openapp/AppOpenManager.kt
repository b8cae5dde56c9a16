/*
 * Shows an app-open ad each time the whole process returns to the foreground. setup must run
 * first: it builds a one-unit AppOpenAdPool and registers this object with the process lifecycle,
 * and until then loadAds and showAd do nothing because the pool is null. onActivityStarted records
 * the activity to show on and ON_STOP clears it. ON_START then runs a chain of checks before it
 * schedules the ad on the main thread.
 */
package com.fenvano.ads.openapp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.AdActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppOpenManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private var adPool: AppOpenAdPool? = null
    /**
     * Held weakly so a finished activity can be collected; get() returning null means there is no
     * target, and the show path checks this both before and after its delay.
     */
    var currentActivity: WeakReference<Activity> = WeakReference(null)
    private var resumeEnabled = true

    fun loadAds(context: Context) {
        adPool?.loadAds(context)
    }

    /**
     * Entries are matched by simple class name only, so classes with the same simple name in
     * different packages are all treated as disabled; adding a class twice has no further effect.
     */
    private val disabledActivities:ArrayList<Class<*>> = ArrayList()
    fun disableAppResumeWithActivity(cls: Class<*>) {
        disabledActivities.add(cls)
    }

    fun setup(
        id: String,
        alias: String,
        enable: Boolean,
        vararg disabledAdWithClass: Class<*>
    ) {
        val ads: Array<AppOpenAdUnit> = arrayOf(AppOpenAdUnit(id, alias))
        disabledActivities.addAll(disabledAdWithClass)
        // disable app open on AdActivity
        disabledActivities.add(AdActivity::class.java)
        adPool = AppOpenAdPool(
            ads,
            "app_open_manager",
            AdLoadStrategy.Alternative,
            enable,
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun showAd(activity: Activity, adShowCallback: AdCallback? = null) {
        adPool?.showAds(activity, true, adShowCallback = adShowCallback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("ads_AppOpenManager", "onActivityCreated: ${activity.javaClass.simpleName}")
    }


    /**
     * The next process ON_START uses this up: it skips one ad and resets the flag to false.
     */
    private var resumeDisabledOnce: Boolean = false

    public fun disableAppOpenResumeOnce() {
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce")
        resumeDisabledOnce = true
    }

    override fun onActivityStarted(activity: Activity) {
        // While the pool reports Shown, a newly started activity is not recorded, so an activity
        // started during the ad does not replace the recorded target.
        if (adPool?.status != AdStatus.Shown) {
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.e("LifeCycleEvent","on create")
            }

            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycleEvent","ON_START")
                // This is checked first, so the one-time skip is used up even when a later check
                // would have returned anyway.
                if (resumeDisabledOnce) {
                    Log.d("ads_AppOpenManager", "onActivityStarted: ad disabled once")
                    resumeDisabledOnce = false
                    return
                }
                // if not possible get any activity, always return
                if (currentActivity.get() == null) return
                // if app open ads disable, return
                if (adPool?.enabled == false) {
                    return
                }
                // if disabled resume, return
                if (!resumeEnabled) return

                // Example: AdActivity is always in the list, so a recorded activity whose simple
                // name is AdActivity gives index 0 and no ad is scheduled; -1 means the activity
                // is not excluded.
                val disabledAdIndex = disabledActivities.indexOfFirst { it.simpleName == currentActivity.get()!!.javaClass.simpleName }
                if (disabledAdIndex >= 0) {
                    // if this activity disabled, return
                    return
                }

                // A new scope is created for each start. After the 200 ms delay on the main
                // thread, the activity is read again because ON_STOP may have cleared it
                // meanwhile.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    if (currentActivity.get() == null) return@launch
                    currentActivity.get()?.let { showAd(it) }
                }

            }

            Lifecycle.Event.ON_RESUME -> {
                Log.e("LifeCycleEvent","ON_RESUME")
            }

            Lifecycle.Event.ON_PAUSE -> {
                Log.e("LifeCycleEvent","ON_PAUSE")
            }

            Lifecycle.Event.ON_STOP -> {
                Log.e("LifeCycleEvent","ON_STOP")
                // After this clear, the next ON_START shows an ad only if an activity is recorded
                // after this stop.
                currentActivity = WeakReference(null)
            }

            Lifecycle.Event.ON_DESTROY -> {
                Log.e("LifeCycleEvent","ON_DESTROY")
            }

            else -> {}
        }
    }
}
