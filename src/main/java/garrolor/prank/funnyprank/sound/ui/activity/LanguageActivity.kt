/*
 * Lets the user pick an app language from a list, shows a native ad while the screen is resumed,
 * and on Apply saves the choice and moves on. onCreate starts the ad collection, then builds the
 * list around the language stored in preferences. Taps only update the in-memory currentLanguage
 * and the adapter's highlight; nothing is saved until Apply. Apply branches on whether this is the
 * first language setup: the first time it goes to IntroActivity or MainActivity depending on
 * stepFirst, and afterwards it restarts MainActivity in a cleared task.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityLanguageBinding
import garrolor.prank.funnyprank.sound.model.LanguageItem
import garrolor.prank.funnyprank.sound.ui.adapter.LanguageAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.native_.NativeAdUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    private lateinit var languageAdapter: LanguageAdapter
    private var languages: ArrayList<LanguageItem> = ArrayList()
    var currentLanguage =""
    /**
     * Taken from the pool at most once and then reused for every later status emission.
     */
    var nativeAd : NativeAdUnit? = null

    private fun loadAds() {
        if(AppPreferences.nativeOBAds) {
            lifecycleScope.launch {
                // Collection is cancelled when the activity leaves RESUMED and restarted on
                // return, and collectLatest drops handling of an older status when a newer one
                // arrives.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        AdProvider.nativeLanguageAdPool.statusFlow.collectLatest { st ->
                            if (st == AdStatus.Ready && nativeAd == null) {
                                // The null check means a later Ready status does not replace an ad
                                // already held.
                                nativeAd =
                                    AdProvider.nativeLanguageAdPool.getAd(this@LanguageActivity, true)
                            }
                            // Re-shows the held ad into the container on every status except
                            // Shown; while nativeAd is still null this does nothing.
                            if (st != AdStatus.Shown) nativeAd?.showAd(binding.containerAdsNative)
                        }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAds()
        languages = LanguageItem.getListLanguage()
        // Throws if no language has been stored yet.
        currentLanguage = AppPreferences.lang!!
        languageAdapter = LanguageAdapter(this, languages, currentLanguage).also {
            it.itemLanguageListener = object : LanguageAdapter.ItemLanguageListener {
                override fun select(language: LanguageItem) {
                    currentLanguage = language.language
                    languageAdapter.notifyLangSelect(currentLanguage)
                }
            }
        }
        binding.recycleView.apply {
            adapter = languageAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LanguageActivity)
        }
        // INVISIBLE rather than GONE keeps the button's layout space on the first setup.
        binding.btnBack.visibility =
            if (AppPreferences.isFirstSettingLanguage) View.INVISIBLE else View.VISIBLE
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnApply.setOnClickListener {
            if (AppPreferences.isFirstSettingLanguage) {
                AppPreferences.isFirstSettingLanguage = false
                AppPreferences.lang = currentLanguage
                // When stepFirst is empty or "all", the intro screen follows; any other value goes
                // straight to MainActivity.
                if (AppPreferences.stepFirst == "" ||  AppPreferences.stepFirst == "all") {
                    startActivity(Intent(this, IntroActivity::class.java)).also { finish() }
                }else{
                    // Without the intro the first run ends here, so the next launch skips it.
                    AppPreferences.isFirstOpenApp = false
                    startActivity(Intent(this, MainActivity::class.java)).also { finish() }
                }

            } else {
                AppPreferences.lang = currentLanguage
                val mainIntent = Intent(this, MainActivity::class.java)
                // Clearing the task leaves no earlier screens on the back stack behind the new
                // MainActivity.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mainIntent)
            }
        }
        // On the first open with the intro path enabled, the onboarding native pool is preloaded,
        // and clearing isFirstOpenApp keeps this from running again.
        if(AppPreferences.isFirstOpenApp && AppPreferences.nativeOBAds && (AppPreferences.stepFirst == "all" ||  AppPreferences.stepFirst == "")){
            AdProvider.nativeOBAdPool.loadAds(this, 15000L,2)
            AppPreferences.isFirstOpenApp = false
        }
    }

    override fun getViewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }


}
