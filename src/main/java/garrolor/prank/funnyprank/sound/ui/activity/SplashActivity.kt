/*
 * Runs the launch screen: it shows the app version and a cycling dot animation, refreshes UMP
 * consent, then sets up ads before handing off to the next screen. Control goes from onCreate
 * through the consent update and the optional form to initializeMobileAdsSdk, and then prepareAds
 * starts the splash interstitial, whose close and failure callbacks call openNextScreen. Consent
 * errors, refused consent and the timeout lead straight to openNextScreen instead. These paths
 * share timeoutJob, the one-shot initialization flag and the dot timer, and each consent callback
 * cancels timeoutJob before it acts.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivitySplashBinding
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import garrolor.prank.funnyprank.sound.utils.TimerCustom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.fenvano.ads.BaseAds
import com.fenvano.ads.SplashIntersAds
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.gdpr.GoogleMobileAdsConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private lateinit var consentInformation: ConsentInformation
    /**
     * Null until onCreate launches the timeout coroutine; the safe calls let the consent callbacks
     * cancel it whenever they run.
     */
    private var timeoutJob: Job? = null

    /**
     * Grows by one on each tick; only its value modulo 4 is used, to pick the dot string.
     */
    private var countTime = 0
    private var timerCountDown: TimerCountDown? = null
    private var sound = Sound()
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from onCreate and from the consent
     * form callback; getAndSet lets only the first caller through.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)

    inner class TimerCountDown(interval: Long, duration: Long) :
        TimerCustom(interval, duration) {
        override fun onTick() {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so the binding is touched only on the UI thread.
            runOnUiThread { updateLoadingDots(this@SplashActivity) }
        }

        override fun onFinish() {
            // Do nothing
        }
    }

    /**
     * The counter is raised before the switch, so the first tick shows "." and the text then
     * cycles through "..", "..." and "" before returning to "."; for example, countTime 5 gives 5
     * % 4 = 1, a single dot.
     */
    private fun updateLoadingDots(mActivity: SplashActivity) {
        mActivity.countTime++
        when (mActivity.countTime % 4) {
            0 -> mActivity.binding.tvDotLoading.text = ""
            1 -> mActivity.binding.tvDotLoading.text = "."
            2 -> mActivity.binding.tvDotLoading.text = ".."
            3 -> mActivity.binding.tvDotLoading.text = "..."
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // openNextScreen checks the same "Sound" extra to choose between PlayActivity and
        // MainActivity, so the screen name tracked here matches that choice.
        if (intent.extras != null && intent.extras!!.containsKey("Sound")){
            AnalyticsManager.trackingScreen("SplashScreen2", "SplashActivity")
        } else {
            AnalyticsManager.trackingScreen("SplashScreen1", "SplashActivity")
        }


        val versionName = getVersionName(this)
        // Shows "version N/A" when the package lookup fails.
        binding.tvVersion.text = "version $versionName"

        startTimer()

        collectFirebaseInfo()
        val params = ConsentRequestParameters.Builder().build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Success goes on to showConsentFormIfRequired; failure is logged and leaves the splash
        // through openNextScreen.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            { handleConsentInfoUpdateSuccess(this) },
            { handleConsentInfoUpdateError(this@SplashActivity, it) }
        )

        // Fallback if no consent callback arrives: after 15 s (5 × 3000 ms) the splash moves on.
        // Every consent callback cancels this job first, and lifecycleScope cancels it when the
        // activity is destroyed. It runs on the main thread, as the callbacks do.
        timeoutJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(5 * 3000L)
            Log.e("@@@XXX", "Timeout requestConsent")
            openNextScreen()
        }

        // canRequestAds can already be true from consent stored in an earlier session, so ad setup
        // starts without waiting for the update. The timeout is cancelled because the ad callbacks
        // in prepareAds lead to openNextScreen, and a later call from the form callback is stopped
        // by the one-shot flag.
        if (consentInformation.canRequestAds()) {
            timeoutJob?.cancel()
            initializeMobileAdsSdk()
        }

    }

    private fun startTimer() {
        // Ticks every 1000 ms; it is cancelled in openNextScreen and onDestroy.
        timerCountDown = TimerCountDown(1000, -1)
        timerCountDown?.start()
    }

    private fun getVersionName(context: Context): String {
        // Only NameNotFoundException is caught, and it yields "N/A".
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName // Lấy phiên bản hiện tại
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "N/A" // Nếu không tìm thấy gói
        }
    }


    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value: the first caller sees false and continues, and every
        // later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // prepareAds runs right after init is called, not from its callback, which is empty here.
        BaseAds.init(this) {

        }
        prepareAds()
    }
    private fun loadAds() {
        // Get an instance of the mobile ads consent manager.
        val consentManager = GoogleMobileAdsConsentManager.getInstance(this)

        // Timeout after 15 seconds.
        consentManager.setGatherConsentTimeout(15_000)

        // Initiate the gatherConsent() method to start the consent flow.
        consentManager.gatherConsent(this, { formError: FormError? ->
            if (formError != null) {
                Log.e("@@@XXX", "gatherConsent error = ${formError.errorCode} | ${formError.message}")
                openNextScreen()
                return@gatherConsent
            }
            Log.e("@@@XXX", "canRequestAds = ${consentManager.canRequestAds}, canShowAds = ${consentManager.canShowAds(this)}, canShowPersonalizedAds = ${consentManager.canShowPersonalizedAds(this)}")
            if (!consentManager.canRequestAds && !consentManager.canShowAds(this)) {
                openNextScreen()
                return@gatherConsent
            }

            // Consent has been gathered.

            BaseAds.init(this) {
                prepareAds()
            }
        })

    }


    private fun prepareAds() {
        if (AppPreferences.intersAll) {
            AdProvider.intersAllPool.release()
            AdProvider.nativeOBAdPool.release()
        }

        SplashIntersAds.setup("ca-app-pub-0000000000000000/0000000000","ads_splash",AppPreferences.splashInters,SplashActivity::class.java)
        SplashIntersAds.safeForOtherIntersTimeout = AppPreferences.safeForOtherIntersTimeout
        SplashIntersAds.skipTimeout = 23000L

        // Closing, failing to load and failing to show all end in openNextScreen, so the splash
        // leaves whatever the ad does.
        SplashIntersAds.start(this@SplashActivity, this@SplashActivity, adShowCallback = object : AdCallback() {
            override fun adClicked(adUnitId: String) {
                super.adClicked(adUnitId)
            }

            override fun adClosed(adUnitId: String) {
                super.adClosed(adUnitId)
                openNextScreen()
            }

            override fun adFailed(adUnitId: String, error: AdError) {
                super.adFailed(adUnitId, error)
                openNextScreen()
            }

            override fun adFailToShow(adUnitId: String, error: AdError) {
                super.adFailToShow(adUnitId, error)
                openNextScreen()
            }

            override fun adPaid(value: AdValue) {
                super.adPaid(value)
                // Revenue is reported under the same ad unit string that setup receives.
                AnalyticsManager.onAdPaid(
                    "ca-app-pub-0000000000000000/0000000000",
                    value.valueMicros, value.currencyCode, value.precisionType
                )
            }

            // Preloads for the next screen. The onboarding native pool loads only on first open
            // with stepFirst "intro". The language pool loads for the same stepFirst values that
            // openNextScreen sends to LanguageActivity.
            override fun nextAction() {
                super.nextAction()
                if (AppPreferences.isFirstOpenApp) {
                    // Both checks need first open, and this pool is also gated by the nativeOBAds
                    // flag.
                    if (AppPreferences.nativeOBAds && AppPreferences.stepFirst == "intro") {
                        AdProvider.nativeOBAdPool.loadAds(this@SplashActivity, 15000L, 2)
                    }
                }
                if (AppPreferences.appResumeAds){
                    // The app-open load runs 500 ms later on the main looper, and
                    // applicationContext is read only when the posted block runs.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { AppOpenManager.loadAds(this@SplashActivity.applicationContext) },
                        500
                    )
                }
//        LANGUAGE
                if(AppPreferences.nativeLanguageAds && (AppPreferences.stepFirst == "" ||  AppPreferences.stepFirst == "all" || AppPreferences.stepFirst == "language")
                ){
                    // These stepFirst values are the ones for which openNextScreen picks
                    // LanguageActivity on first open; unlike the onboarding pool, this check does
                    // not itself require first open.
                    AdProvider.nativeLanguageAdPool.loadAds(this@SplashActivity, 25000L, 2)
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the dot ticks when the activity is destroyed.
        timerCountDown?.cancel()
    }

    private fun collectFirebaseInfo() {
        // Reads the measurement SDK's preference file by its fixed name; a missing instance id
        // becomes "" and a missing session id becomes -1, and both are stored in AppPreferences.
        val prefs = getSharedPreferences("com.google.android.gms.measurement.prefs", MODE_PRIVATE)
        val fid = prefs.getString("app_instance_id", "") ?: ""
        val fsid = prefs.getLong("session_id", -1)
        AppPreferences.fid = fid
        AppPreferences.fsid = fsid
    }
    /**
     * First open goes to LanguageActivity when stepFirst is "", "all" or "language", otherwise to
     * IntroActivity. Later opens go to PlayActivity when a Sound extra is present, else to
     * MainActivity. The dot timer is stopped first. Once the splash has moved on, a later call
     * (a late consent answer, or the ad flow after a failed consent update) does nothing.
     */
    fun openNextScreen() {
        // finish() sets isFinishing, so this check makes every later call return early.
        if (isFinishing) return
        timerCountDown?.cancel()
        if (AppPreferences.isFirstOpenApp){
            if (AppPreferences.stepFirst == "" || AppPreferences.stepFirst == "all" || AppPreferences.stepFirst == "language"){
                val intent = Intent(this, LanguageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else {
                val intent = Intent(this, IntroActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            finish()
        } else {
//            IS FIRST OPEN APP FALSE
            if (intent.extras != null && intent.extras!!.containsKey("Sound")){
                // The shared interstitial pool is preloaded before PlayActivity opens, and only
                // when intersAll is on.
                if (AppPreferences.intersAll) {
                    AdProvider.intersAllPool.loadAds(this, 25000L, 3)
                }
                sound = intent.extras!!.getParcelable<Sound>("Sound") as Sound

                // This local intent hides the activity's intent for the rest of the branch; the
                // Sound extra is passed on together with isSplash = true.
                val intent = Intent(this@SplashActivity, PlayActivity::class.java)
                intent.putExtra("Sound", sound)
                intent.putExtra("isSplash", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }


    }

    companion object {
        /**
         * The callback runs once the form is dismissed, or at once when no form is needed.
         * formError is null on success, so the log then reads "null: null". The timeout is
         * cancelled first so that it cannot fire after this branch has chosen a path.
         */
        fun showConsentFormIfRequired(activity: SplashActivity) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                Log.w("@@@XXX", String.format("%s: %s",formError?.errorCode, formError?.message))
                activity.timeoutJob?.cancel()
                if (activity.consentInformation.canRequestAds()) {
                    activity.initializeMobileAdsSdk()
                } else {
                    activity.openNextScreen()
                }
            }
        }

        /**
         * Every successful update goes through the form check, which decides by itself whether a
         * form is shown.
         */
        private fun handleConsentInfoUpdateSuccess(activity: SplashActivity) {
            // Consent information has been updated.
            showConsentFormIfRequired(activity)
        }

        fun handleConsentInfoUpdateError(
            activity: SplashActivity,
            error: FormError
        ) {
            val errorMessage = String.format("%s: %s", error.errorCode, error.message)
            Log.w("@@@XXX", errorMessage)
            // Cancelled before navigating so the 15-second timeout cannot call openNextScreen
            // again later; such a call would return early anyway once isFinishing is set.
            activity.timeoutJob?.cancel()
            // Consent information update failed.
            activity.openNextScreen()
        }
    }
}
