/*
 * Starts the app's shared services in a fixed order and keeps the resumed activity for the ad
 * code. onCreate sets up both preference stores before anything reads them, counts the launch, and
 * registers itself and then AppOpenManager for activity lifecycle events. Last, it starts a Remote
 * Config fetch; onTaskCompleted copies the active values into AppPreferences. The appResumeAds
 * flag handed to AppOpenManager during onCreate is therefore the value AppPreferences held before
 * this launch's Remote Config answer, which can only arrive after onCreate returns.
 */
package garrolor.prank.funnyprank.sound

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenvano.AdsApplication
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import garrolor.prank.funnyprank.sound.data.AppPreferences
import com.fenvano.baseapp.utils.BaseAppPreferences
import garrolor.prank.funnyprank.sound.ui.activity.SplashActivity
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager

/**
 * The app's Application: preferences and analytics first, then Remote Config, whose values land
 * in AppPreferences' ad flags and intervals; it sets up the app-open ad and tracks the resumed
 * activity for the ad code.
 */
class GarroLorApplication : Application(), AdsApplication, Application.ActivityLifecycleCallbacks {
    /**
     * Set on every resume and cleared only when the held activity is destroyed: with A then B
     * resumed, destroying A leaves B in place.
     */
    override var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // Must run before openAppCounter++ and before AppOpenManager.setup reads appResumeAds.
        AppPreferences.init(this)
        // The rate-us kit's store, which the lang setter also writes.
        BaseAppPreferences.init(this)
        FirebaseApp.initializeApp(this)
        AnalyticsManager.init()
        // Increases once per Application.onCreate, so it counts process starts rather than
        // activity openings.
        AppPreferences.openAppCounter++
        registerActivityLifecycleCallbacks(this)
        // The app-open ad on returning to the app: never over the splash (nor over an ad).
        AppOpenManager.setup(BuildConfig.ADS_RESUME, "app_resume", AppPreferences.appResumeAds, SplashActivity::class.java)
        // Registered after this Application, and lifecycle callbacks run in registration order, so
        // currentActivity is already updated when AppOpenManager hears of a resume.
        registerActivityLifecycleCallbacks(AppOpenManager)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The XML defaults give each key its value until a fetched config is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        @Suppress("UNCHECKED_CAST")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(SharedCallback(this, 0) as OnCompleteListener<Boolean>)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    /**
     * The other lifecycle events play no part in currentActivity and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /** Remote Config's answer (or its defaults, when the fetch fails) becomes the ad settings. */
        @JvmStatic
        fun onTaskCompleted(app: GarroLorApplication, task: Task<*>) {
            // task is never read: values come from the active config whether or not this fetch
            // succeeded, so values activated earlier also count.
            val config = FirebaseRemoteConfig.getInstance()
            AppPreferences.nativeOBAds = config.getBoolean("native_ob_ads")
            AppPreferences.appResumeAds = config.getBoolean("app_resume_ads")
            AppPreferences.splashOpenAppAds = config.getBoolean("splash_openapp_ads")
            AppPreferences.homeBannerAds = config.getBoolean("home_banner_ads")
            AppPreferences.categoryBannerAds = config.getBoolean("category_banner_ads")
            AppPreferences.playBannerAds = config.getBoolean("play_banner_ads")
            AppPreferences.favBannerAds = config.getBoolean("fav_banner_ads")
            AppPreferences.recordBannerAds = config.getBoolean("record_banner_ads")
            AppPreferences.leaderBoardBannerAds = config.getBoolean("leader_board_banner")
            AppPreferences.changeVoiceBannerAds = config.getBoolean("change_voice_banner")
            AppPreferences.nativeLanguageAds = config.getBoolean("native_language_ads")
            AppPreferences.homeCollapsBannerMode = config.getBoolean("home_collaps_banner_mode")
            AppPreferences.favCollapsBannerMode = config.getBoolean("fav_collaps_banner_mode")
            AppPreferences.categoryCollapsBannerMode = config.getBoolean("category_collaps_banner_mode")
            AppPreferences.playingCollapsBannerMode = config.getBoolean("playing_collaps_banner_mode")
            AppPreferences.leaderBoardCollapsBannerMode = config.getBoolean("leader_board_collaps_banner_mode")
            AppPreferences.recordCollapsBannerMode = config.getBoolean("record_collaps_banner_mode")
            AppPreferences.voiceChangeCollapsBannerMode = config.getBoolean("voice_change_collaps_banner_mode")
            AppPreferences.intersAll = config.getBoolean("inters_all")
            AppPreferences.splashInters = config.getBoolean("splash_inters")
            AppPreferences.stepFirst = config.getString("step_first")
            // Remote Config numbers arrive as Long; toInt keeps the low 32 bits, so 45 stays 45,
            // but values above Int.MAX_VALUE wrap.
            AppPreferences.intersInterval = config.getLong("inters_interval").toInt()
            AppPreferences.reloadBannerInterval = config.getLong("reload_banner").toInt()
            AppPreferences.reloadBannerInPlayInterval = config.getLong("reload_banner_inplay").toInt()
            AppPreferences.hiddenStartCenter = config.getBoolean("hidden_start_center")
            // Kept as Long, unlike the three intervals above.
            AppPreferences.safeForOtherIntersTimeout = config.getLong("safe_for_other_inters_timeout")
        }
    }
}
