/*
 * Waits out the consent manager's timeout in one-second steps. Then, if gathering has not finished
 * and no consent form is available, it marks gathering done, cancels the manager's job and reports
 * completion with null.
 */
package ads.consent

import android.util.Log
import com.fenvano.gdpr.GoogleMobileAdsConsentManager
import platform.text.LogMessageBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.watchConsentTimeout(
    manager: GoogleMobileAdsConsentManager,
    listener: GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener,
) {
    val interval: Long = 1000
    var elapsed = interval
    while (true) {
        if (!isActive)
            return
        Log.d("@@@XXX", "Detecting consent timeout...")
        // Because elapsed starts at one interval, a timeoutMs of 3000 gives three one-second
        // delays before the break, and any timeout up to 1000 still waits once.
        if ((elapsed) >= manager.timeoutMs) {
            delay(interval)
            break
        }
        delay(interval)
        elapsed += interval
    }

    Log.e(
        "@@@XXX",
        LogMessageBuilder.begin("3 Consent gather done requestConsentDone = ")
            .append(manager.requestConsentDone.get())
            .toString()
    )

    if (manager.requestConsentDone.get())
        return
    if (manager.consentInformation.isConsentFormAvailable)
        return

    manager.requestConsentDone.set(true)
    Log.d("@@@XXX", "=> Consent timeout")
    manager.job?.cancel()
    manager.job = null
    listener.consentGatheringComplete(null)
}
