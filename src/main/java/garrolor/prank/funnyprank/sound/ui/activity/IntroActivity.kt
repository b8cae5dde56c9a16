package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityIntroBinding
import garrolor.prank.funnyprank.sound.ui.adapter.ViewPagerAdapter
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import garrolor.prank.funnyprank.sound.view.ultraviewpager.UltraViewPager
import garrolor.prank.funnyprank.sound.view.ultraviewpager.transformer.UltraDepthScaleTransformer

import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.native_.NativeAdUnit

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity<ActivityIntroBinding>() {
    /**
     * Holds the single onboarding native ad taken from the pool; once it is set, later Ready
     * statuses do not fetch another ad for this activity instance.
     */
    private var nativeAd: NativeAdUnit? = null

    private fun loadAds() {
        if (AppPreferences.nativeOBAds) {
            // The collector runs only while the activity is RESUMED: it is cancelled on pause and
            // starts again on each resume, so the pool's status flow is collected again from the
            // start. collectLatest drops the handling of a status as soon as a newer one arrives.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    AdProvider.nativeOBAdPool.statusFlow.collectLatest { status ->
                        when {
                            // The null check means getAd is called at most once, on the first
                            // Ready status seen while nativeAd is still empty.
                            status == AdStatus.Ready && nativeAd == null -> {
                                nativeAd = AdProvider.nativeOBAdPool.getAd(
                                    this@IntroActivity,
                                    true
                                )
                            }
                        }

                        // Any status other than Shown calls showAd again with the ad already held,
                        // so the same ad may be put into the container several times; nothing
                        // happens while nativeAd is still null.
                        if (status != AdStatus.Shown) {
                            nativeAd?.showAd(binding.containerAdsNative)
                        }
                    }
                }
            }
        }
    }

    override fun getViewBinding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.trackingScreen("OBScreen", "IntroActivity")
        // Ad loading starts before the pager is set up, but the collector only runs once the
        // activity reaches RESUMED.
        loadAds()
        binding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        val adapter = ViewPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // Each page takes 0.7 of the pager width, so parts of the neighbouring pages stay visible.
        // Pages keep a 1.5 ratio, loop endlessly and advance on their own with an interval of
        // 2000.
        binding.viewPager.setMultiScreen(0.7f)
        binding.viewPager.setItemRatio(1.5)
        binding.viewPager.setPageTransformer(false, UltraDepthScaleTransformer())
        binding.viewPager.setInfiniteLoop(true)
        binding.viewPager.setAutoScroll(2000)
        // Both start buttons clear the first-open flag, open MainActivity and finish this screen.
        binding.btnStart.setOnClickListener {
            AppPreferences.isFirstOpenApp = false
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
        binding.btnStartLeft.setOnClickListener {
            AppPreferences.isFirstOpenApp = false
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()

        }
        // hiddenStartCenter picks which of the two start buttons is shown, so only one is visible
        // at a time.
        if (AppPreferences.hiddenStartCenter){
            binding.btnStart.isVisible =false
            binding.btnStartLeft.isVisible =true
        }else{
            binding.btnStart.isVisible =true
            binding.btnStartLeft.isVisible =false
        }



    }


    override fun onResume() {
        super.onResume()
        // Show the start guide once after the onboarding ad was clicked
        if (AppPreferences.alreadyClickOBAds&&AppPreferences.hiddenStartCenter){
            binding.viewGuide.isVisible=true
            binding.tvGuide1.isVisible=true
            binding.btnTipOb.isVisible=true
            // Tapping the guide overlay leaves onboarding the same way the start buttons do.
            binding.viewGuide.setOnClickListener {
                binding.viewGuide.isVisible=false
                binding.tvGuide1.isVisible=false
                AppPreferences.isFirstOpenApp = false
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
            // Clearing the flag here keeps the next onResume from showing the guide again until
            // the ad is clicked once more.
            AppPreferences.alreadyClickOBAds=false
        }

    }
}
