/*
 * Gathers and evaluates GDPR consent for ads through the User Messaging Platform, using one
 * process-wide instance from getInstance. gatherConsent races a cancellable timeout against the
 * consent-info update and form. It also completes at once when the stored consent strings already
 * permit ads, and the shared consentCompleted flag and timeoutJob tie these paths together.
 * canShowAds and canShowPersonalizedAds read the IABTCF strings kept in default shared
 * preferences. tryGatherConsentAgain asks again after a denial once a 15 second window has passed,
 * and can restart the app at a given activity when personalized ads become allowed.
 */
package com.fenvano.gdpr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.fenvano.AnalyticsManager
import com.fenvano.ads.utils.AppUtils
import com.fenvano.data.local.AppPreferences
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance and every caller shares the
 * flags and jobs below.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /**
     * Consent state of the UMP SDK; gatherConsent, resetConsent, canRequestAds and
     * isPrivacyOptionsRequired read or clear this one object.
     */
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context) // Lấy đối tượng ConsentInformation
    /**
     * Becomes true when the SDK reports that no form can be built. From then on gatherConsent
     * skips its timeout and previous-session checks, and tryGatherConsentAgain only completes.
     */
    private var noConsentForm: AtomicBoolean = AtomicBoolean(false) // Biến kiểm tra biểu mẫu đồng ý
    private var gatherConsentTimeout: Int = 10 * 1000 // Thời gian chờ khi thu thập đồng ý
    /**
     * Set before each guarded listener call in gatherConsent, so the timeout, success and error
     * paths report once between resets; resetConsent clears it.
     */
    private var consentCompleted = AtomicBoolean(false) // Biến kiểm tra quá trình đồng ý đã hoàn thành chưa
    /**
     * Pending timeout of gatherConsent; each completion path cancels it and sets it to null, so
     * the timeout cannot report after the real result.
     */
    private var timeoutJob: Job? = null
    /**
     * tryGatherConsentAgain waits until this many milliseconds have passed since
     * AppPreferences.lastDeniedConsent before asking again.
     */
    private var retryTimeoutMs = 3 * 5 * 1000 // Thời gian chờ khi thử lại đồng ý (15 giây)
    /**
     * Coroutine that waits and gathers again in tryGatherConsentAgain; it is cancelled before each
     * new launch, so a newer retry replaces an older one.
     */
    private var restartJob: Job? = null
    // ConsentTimeoutWatcher's names for the gathering timeout, the completion flag and its job.
    val timeoutMs: Int get() = gatherConsentTimeout
    val requestConsentDone: AtomicBoolean get() = consentCompleted
    /**
     * Delegates to timeoutJob, so a Job assigned here is the one that gatherConsent cancels on
     * completion.
     */
    var job: Job? by this::timeoutJob
    /**
     * Fallback scope for tryGatherConsentAgain when the activity is not a LifecycleOwner; its
     * SupervisorJob keeps one failed child from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val testDeviceIds = arrayListOf<String>("") // Danh sách ID thiết bị thử nghiệm
    /**
     * Read only when gatherConsent builds its debug settings, so enableDebugMode must run before
     * gatherConsent to take effect.
     */
    private var debugMode: Boolean = false
    fun addTestDevice(vararg device: String) {
        testDeviceIds.addAll(device) // Thêm ID thiết bị vào danh sách
    }
    /**
     * Requires the consent bit for purpose 1 plus vendor consent bit 755. Each of purposes 2, 7, 9
     * and 10 also needs either legitimate interest with the vendor's legitimate-interest bit, or
     * consent with the vendor consent bit. Missing keys read as empty strings, which make every
     * flag false.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent =
            prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent =
            prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI =
            prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI =
            prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val googleId = 755
        // Example: purposeConsent "1000000000" with vendor bit 755 set passes the first check.
        // Purpose 2 then needs a '1' at position 2 of purposeLI with vendor LI bit 755, and with
        // no LI data the result is false.
        return hasAllConsents(
            (1..1).toList(),
            purposeConsent,
            hasConsentFlag(vendorConsent, googleId)
        )

                && (
                hasAllConsentsOrInterests(
                    (2..2).toList() + (7..7).toList() + (9..10).toList(),
                    purposeConsent, purposeLI,
                    hasConsentFlag(vendorConsent, googleId), hasConsentFlag(vendorLI, googleId)
                )
                )
    }

    /**
     * Same rule as canShowAds, except that purposes 3 and 4 must also have consent; legitimate
     * interest is never enough for them.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent =
            prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent =
            prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI =
            prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI =
            prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val googleId = 755
        return hasAllConsents(
            (1..1).toList() + (3..4).toList(),
            purposeConsent,
            hasConsentFlag(vendorConsent, googleId)
        )

                && (
                hasAllConsentsOrInterests(
                    (2..2).toList() + (7..7).toList() + (9..10).toList(),
                    purposeConsent, purposeLI,
                    hasConsentFlag(vendorConsent, googleId), hasConsentFlag(vendorLI, googleId)
                )
                )
    }

    /**
     * Adds this device's uppercase MD5 hash as a test device and forces the EEA debug geography;
     * both apply only to later gatherConsent calls.
     */
    fun enableDebugMode(context: Context) {
        debugMode = true
        val deviceId = AppUtils.getDeviceId(context)
        Log.e("@@@XXX", "deviceId = ${deviceId}")

        // With no device id nothing is added, but the EEA geography still applies because
        // debugMode is already set.
        if (!deviceId.isNullOrEmpty()) {
            val hashDeviceId = AppUtils.md5(deviceId)
            Log.e("@@@XXX", "Test Device Id = $hashDeviceId")
            addTestDevice(hashDeviceId!!.uppercase())
        }
    }

    /**
     * timeoutCheck starts the fallback timer. checkPreviousSession allows clearing stored consent
     * that cannot show ads, and completing at once from stored consent that can;
     * tryGatherConsentAgain passes false for both.
     */
    fun gatherConsent(
        activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
        timeoutCheck: Boolean = true, checkPreviousSession: Boolean = true, deep: Int = 1
    ) {
        // Cấu hình cho biểu mẫu đồng ý chỉ dành cho người dùng ở khu vực châu Âu (EEA)
        val debugSettings = ConsentDebugSettings.Builder(activity.applicationContext)
            .apply {
                if (debugMode) {
                    setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                }
                // Every collected hashed id is passed on, including entries added by addTestDevice
                // and enableDebugMode.
                testDeviceIds.forEach {
                    addTestDeviceHashedId(it) // Thêm ID hash của thiết bị thử nghiệm
                }
            }
            .build()

        // Cấu hình yêu cầu đồng ý
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // Only when a form can exist: after gatherConsentTimeout ms (10000 by default), the
        // listener gets null if no other path has completed, so the caller is not held up by a
        // slow form.
        if (timeoutCheck && !noConsentForm.get()) {
            timeoutJob?.cancel()
            // Runs in the activity's lifecycle scope, so the timer ends with the activity; the
            // cast requires the activity to be a LifecycleOwner.
            timeoutJob = (activity as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
                // cancellable job
                // Hết thời gian chờ thì tiếp tục mà không đợi kết quả đồng ý
                delay(gatherConsentTimeout.toLong())
                if (!consentCompleted.get()) {
                    consentCompleted.set(true)
                    onConsentGatheringCompleteListener.consentGatheringComplete(null)
                }
            }
        }
        // Stored consent that cannot show ads is cleared first, so the SDK treats the user as
        // unconsented and can show the form again.
        if (checkPreviousSession && !noConsentForm.get() && !canShowAds(activity)) {
            resetConsent()
        }
        // Yêu cầu cập nhật thông tin đồng ý
        consentInformation.requestConsentInfoUpdate(
            activity, params,
            {
                // Counts successful info updates. tryGatherConsentAgain stops retrying once this
                // exceeds 3, and the analytics event names carry the count.
                AppPreferences.retriedConsent++

                // Tải và hiển thị biểu mẫu đồng ý nếu cần
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError != null
                        && formError.message.lowercase() == "no available form can be built") {

                        // The SDK's no-form message is matched case-insensitively. This path marks
                        // noConsentForm and reports null without checking consentCompleted.
                        Log.e("@@@XXX", "no available form can be built")
                        timeoutJob?.cancel()
                        timeoutJob = null

                        Log.d("@@@XXX", formError.message)
                        noConsentForm.set(true)
                        consentCompleted.set(true)
                        onConsentGatheringCompleteListener.consentGatheringComplete(null)
                        return@loadAndShowConsentFormIfRequired
                    }
                    // For any other result (form shown, not required, or failed), the timer is
                    // dropped and formError is passed on unless another path already reported.
                    timeoutJob?.cancel()
                    timeoutJob = null

                    if (!consentCompleted.get()) {
                        consentCompleted.set(true)
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                    }

                    // The denial time is stored only when personalized ads stay unavailable; that
                    // time starts the retry window of tryGatherConsentAgain.
                    if (!canShowPersonalizedAds(activity)) {
                        AnalyticsManager.logEvent("gdpr_not_consent_${AppPreferences.retriedConsent}")
                        AppPreferences.lastDeniedConsent = System.currentTimeMillis()
                    } else {
                        AnalyticsManager.logEvent("gdpr_consent_${AppPreferences.retriedConsent}")
                    }
                }
            },
            { requestConsentError ->
                AnalyticsManager.logEvent(
                    "gdpr_req_error_${AppPreferences.retriedConsent}"
                )

                timeoutJob?.cancel()
                timeoutJob = null

                // A failed update with insufficient stored consent also starts the retry window.
                if (!canShowPersonalizedAds(activity)) {
                    AppPreferences.lastDeniedConsent = System.currentTimeMillis()
                }
                if (!consentCompleted.get()) {
                    consentCompleted.set(true)

                    onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
                }
            })

        // Runs right after the update request is issued, without waiting for its callbacks. If
        // stored consent already allows ads, the caller proceeds now and the guarded callbacks
        // later find consentCompleted set.
        if (checkPreviousSession && consentInformation.canRequestAds() && canShowAds(activity) && !noConsentForm.get()) {
            if (canShowPersonalizedAds(activity)) {
                AnalyticsManager.logEvent("gdpr_consented_full")
            } else {
                AnalyticsManager.logEvent("gdpr_consented_half")
            }
            timeoutJob?.cancel()
            timeoutJob = null

            Log.d("@@@XXX", "Init base on previous consent session")

            consentCompleted.set(true)
            onConsentGatheringCompleteListener.consentGatheringComplete(null)
        }
    }

    // Kiểm tra xem có phải GDPR không
    fun isGDPR(context: Context): Boolean {
        // A missing key reads as 0, so GDPR counts as not applying until the value is written.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1
    }

    // Kiểm tra xem có cần hiển thị các tùy chọn riêng tư không
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    // Đặt lại thông tin đồng ý
    fun resetConsent() {
        // Clears SDK consent state and the completion flag so the next gatherConsent can report
        // again; noConsentForm is left unchanged.
        consentInformation.reset()
        consentCompleted.set(false)

    }

    // Đặt trạng thái biểu mẫu không có đồng ý
    fun setNoConsentForm(noForm: AtomicBoolean) {
        // Stores the caller's object itself, so later changes made through either reference are
        // seen here.
        noConsentForm = noForm
    }

    // Hiển thị các tùy chọn riêng tư
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    // Thiết lập thời gian chờ khi thu thập đồng ý
    fun setGatherConsentTimeout(timeInMs: Int) {
        // Read when gatherConsent launches its timer, so it affects later calls only.
        gatherConsentTimeout = timeInMs
    }

    // Interface cho việc lắng nghe hoàn thành thu thập đồng ý
    fun interface OnConsentGatheringCompleteListener {
        /**
         * Được gọi khi kết thúc việc thu thập đồng ý.
         */
        fun consentGatheringComplete(error: FormError?)
    }

    // Không có tác dụng
    fun setMaxRetries(retries: Int) {
    }

    /**
     * Asks for consent again when GDPR applies, personalized ads are not allowed and a form
     * exists. Otherwise it cancels any pending retry and reports null at once.
     */
    fun tryGatherConsentAgain(
        activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
        splashScreen: KClass<*>? = null
    ) {
        if (isGDPR(activity) && !canShowPersonalizedAds(activity) && !noConsentForm.get()) {
            // Example: a denial 6000 ms ago gives 6000 < 15000, so the retry waits 9000 ms. After
            // getInstance sets lastDeniedConsent to -1 the elapsed time is huge, so the else
            // branch asks immediately.
            val timeElapsed = System.currentTimeMillis() - AppPreferences.lastDeniedConsent
            Log.e("@@@XXX", "elapseTime = $timeElapsed")

            if (timeElapsed < retryTimeoutMs) {
                val delayStep: Int = 1000
                var timeToWait: Long = retryTimeoutMs - timeElapsed
                restartJob?.cancel()
                // This runs in the activity's lifecycle scope where it has one, so the wait ends
                // when the activity is destroyed and never reaches a destroyed activity.
                restartJob = ((activity as? LifecycleOwner)?.lifecycleScope ?: scope).launch(Dispatchers.Main) {
                    // Counts down in one-second steps. With 9500 ms left it takes ten steps and
                    // ends at -500, so waits round up to whole seconds.
                    do {
                        delay(delayStep.toLong())
                        Log.d("@@@XXX", "Waiting for consent again ${timeToWait}...")
                        timeToWait -= delayStep
                        // Hết thời gian chờ thì thu thập đồng ý lại
                        if (timeToWait <= 0) {
                            // Stored consent is cleared here because checkPreviousSession is
                            // false, and gatherConsent would not clear it itself.
                            resetConsent()

                            withContext(Dispatchers.Main) {
                                // Timeout and previous-session checks are off, so this call
                                // completes only through the SDK callbacks.
                                gatherConsent(
                                    activity,
                                    OnConsentGatheringCompleteListener { formError ->
                                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                                        Log.e(
                                            "@@@XXX",
                                            "1 canShowPersonalizedAds = ${canShowPersonalizedAds(activity)}, error = $formError, splashScreen = $splashScreen"
                                        )
                                        // With personalized consent and no error, the app restarts
                                        // at splashScreen when one is given; restartApp does not
                                        // return.
                                        if (canShowPersonalizedAds(activity)) {
                                            if (formError == null) {
                                                if (splashScreen != null) {
                                                    restartJob?.cancel()
                                                    restartJob = null
                                                    AnalyticsManager.logEvent("gdpr_consent_restart")
                                                    restartApp(activity, splashScreen)
                                                }
                                            }
                                        } else {
                                            // Still denied: the denial time is renewed and
                                            // tryGatherConsentAgain schedules another wait, until
                                            // retriedConsent passes 3.
                                            AppPreferences.retriedConsent.takeIf { it <= 3 }?.let {
                                                restartJob?.cancel()
                                                restartJob = null

                                                AppPreferences.lastDeniedConsent = System.currentTimeMillis()
                                                tryGatherConsentAgain(
                                                    activity, onConsentGatheringCompleteListener,
                                                    splashScreen
                                                )
                                            }
                                        }
                                    },
                                    timeoutCheck = false,
                                    checkPreviousSession = false
                                )
                            }

                            // Cancels this coroutine itself once the request is issued; the loop
                            // also ends because timeToWait is no longer positive.
                            restartJob?.cancel()
                            restartJob = null
                        }
                    } while (isActive && timeToWait > 0)
                }
            } else {
                // The window has passed, so any pending wait is dropped and consent is requested
                // now.
                restartJob?.cancel()
                restartJob = null

                resetConsent()
                gatherConsent(
                    activity,
                    OnConsentGatheringCompleteListener { formError ->
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                        Log.e(
                            "@@@XXX",
                            "2 canShowPersonalizedAds = ${canShowPersonalizedAds(activity)}, error = $formError, splashScreen = $splashScreen"
                        )
                        if (canShowPersonalizedAds(activity)) {
                            if (formError == null) {
                                if (splashScreen != null) {
                                    restartApp(activity, splashScreen)
                                }
                            }
                        } else {
                            // Same retry limit as the delayed path: it stops once retriedConsent
                            // exceeds 3.
                            AppPreferences.retriedConsent.takeIf { it <= 3 }?.let {
                                AppPreferences.lastDeniedConsent = System.currentTimeMillis()
                                tryGatherConsentAgain(
                                    activity, onConsentGatheringCompleteListener,
                                    splashScreen
                                )
                            }
                        }
                    },
                    timeoutCheck = false,
                    checkPreviousSession = false
                )
            }
            // Returning skips the immediate completion below; this path reports through
            // gatherConsent's listener instead.
            return
        }

        // GDPR does not apply, personalized ads are already allowed, or no form exists, so any
        // pending retry is dropped and the caller continues at once.
        restartJob?.cancel()
        restartJob = null
        onConsentGatheringCompleteListener.consentGatheringComplete(null)
    }

    /**
     * Starts mainActivityClass in a fresh task, finishes the current activity and ends the
     * process, so nothing after the call runs.
     */
    private fun restartApp(activity: Activity, mainActivityClass: KClass<*>): Nothing {
        Log.d("@@@XXX", "Restart app")
        val mStartActivity = Intent(activity, mainActivityClass.java)
        mStartActivity.addFlags(
            // clear all previous activities and task and start a new task
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // clear all that were on top of splash activity.
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        activity.startActivity(mStartActivity)
        activity.finish()
        exitProcess(0)
    }

    private fun hasConsentFlag(consent: String, index: Int): Boolean {
        // Flags are 1-based characters. For example, "0110" with index 3 checks the '1' at
        // position 2 and is true, while index 5 exceeds the length and is false.
        return consent.length >= index && consent[index - 1] == '1'
    }

    private fun hasAllConsents(indices: List<Int>, consent: String, vendorConsent: Boolean): Boolean {
        // Every listed purpose needs its consent bit, and the vendor must have consent as well.
        return indices.all { hasConsentFlag(consent, it) } && vendorConsent
    }

    private fun hasAllConsentsOrInterests(indices: List<Int>, consent: String, interests: String,
        vendorConsent: Boolean, vendorInterests: Boolean): Boolean {
        // Each purpose passes on legitimate interest with vendor LI, or on consent with vendor
        // consent, so different purposes may use different bases.
        return indices.all { hasConsentFlag(interests, it) && vendorInterests
                || hasConsentFlag(consent, it) && vendorConsent
        }
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Returns the live flag, so callers can read or set it.
     */
    val isNoConsentForm: AtomicBoolean
        get() = noConsentForm

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Double-checked locking over the volatile instance. Creation also resets
         * lastDeniedConsent to -1 and retriedConsent to 0, so each process starts with a fresh
         * retry count and no denial window.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context)
                    .apply {
                        AppPreferences.lastDeniedConsent = -1
                        // reset
                        AppPreferences.retriedConsent = 0
                        instance = this
                    }
            }
        }
    }
}
