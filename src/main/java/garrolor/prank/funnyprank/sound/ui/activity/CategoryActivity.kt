/*
 * Shows the sounds of one category in a three-column grid and opens PlayActivity for the sound
 * tapped, sometimes after an interstitial ad. The category comes as a parcelable "Category" extra
 * in the starting intent. A RESULT_OK return from PlayActivity that carries a "Category" extra
 * reloads the title and list through processAction. The collapsible banner is set up on each
 * resume when enabled, paused in onPause and destroyed in onDestroy. Every path to PlayActivity
 * goes through launchSomeActivity, which is registered at the end of onCreate.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.CategoryCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityCategoryBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.ui.adapter.SoundAdapter
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import java.util.ArrayList
import java.util.Locale

class CategoryActivity : BaseActivity<ActivityCategoryBinding>() {
    /**
     * Stays null until the end of onCreate; the select callback dereferences it with !!, so taps
     * must come after onCreate has returned.
     */
    var launchSomeActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Defaults used when the intent has no extras, which leaves an empty grid.
     */
    private var category: Category = Category()
    private var sounds: ArrayList<Sound> = ArrayList()
    private lateinit var soundAdapter: SoundAdapter

    override fun getViewBinding(): ActivityCategoryBinding {
        return ActivityCategoryBinding.inflate(layoutInflater)
    }

    /**
     * Runs on each onResume, so the banner is set up again every time the screen returns to the
     * foreground. When the flag is off, adsGroup keeps whatever visibility the layout gives it.
     */
    private fun loadAds() {
        if (AppPreferences.categoryBannerAds) {
            binding.adsGroup.visibility = View.VISIBLE
            CategoryCollapsibleBannerAds
                .setup(
                    "YOUR_CATEGORY_BANNER_AD_UNIT_ID",
                    this,
                    this,
                    "bottom",
                    binding.adsContainer,
                    ColorDrawable(Color.parseColor("#C8C8C8")),
                )
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        CategoryCollapsibleBannerAds.destroy()
    }

    public override fun onPause() {
        super.onPause()
        CategoryCollapsibleBannerAds.pause()
    }

    public override fun onResume() {
        super.onResume()
        loadAds()
    }

    /**
     * Returns early when there are no extras or no Category. Otherwise it refreshes the existing
     * adapter rather than building a new one. The title is uppercased with Locale.ROOT so the
     * result does not depend on the device language, e.g. "animals" becomes "ANIMALS".
     */
    fun processAction(data: Intent) {
        if (data.extras == null) return
        if (data.extras!!.getParcelable<Parcelable>("Category") != null) {
            category = data.extras!!.getParcelable("Category")!!
            binding.tvTitle.text = category.name.uppercase(Locale.ROOT)
            sounds = Sound.getAllSound(this, category)
            soundAdapter.reloadData(sounds)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, since the base onCreate creates binding, which is used below.
        super.onCreate(savedInstanceState)
        AnalyticsManager.trackingScreen("CategoryScreen", "CategoryActivity")
        if (intent.extras != null) {
            // When extras exist, a Category extra is required; without it the !! throws.
            category = intent.extras!!.getParcelable("Category")!!
            binding.tvTitle.text = category.name
            sounds = Sound.getAllSound(this, category)
        }
        // Built after sounds is filled, so the first draw already shows the category's list.
        soundAdapter = SoundAdapter(this, sounds)
        soundAdapter.setItemSoundListener(object : SoundAdapter.ItemSoundListener {
            override fun select(sound: Sound) {
                // With intersAll on, the ad pool decides what shows. PlayActivity is opened from
                // adClosed, adFailToShow and adFailed alike, so the tapped sound opens whether the
                // ad appears or not.
                if (AppPreferences.intersAll) {
                    AdProvider.intersAllPool.showAds(
                        this@CategoryActivity,
                        true,
                        true,
                        object : AdCallback() {
                            override fun adClicked(adUnitId: String) {
                                super.adClicked(adUnitId)
                                AppOpenManager.disableAppOpenResumeOnce()
                            }

                            override fun adFailToShow(adUnitId: String, adError: AdError) {
                                super.adFailToShow(adUnitId, adError)
                                launchSomeActivity!!
                                    .launch(
                                        Intent(this@CategoryActivity, PlayActivity::class.java)
                                            .putExtra("Sound", sound),
                                    )
                            }

                            override fun adClosed(adUnitId: String) {
                                super.adClosed(adUnitId)
                                launchSomeActivity!!
                                    .launch(
                                        Intent(this@CategoryActivity, PlayActivity::class.java)
                                            .putExtra("Sound", sound),
                                    )
                            }

                            override fun adFailed(adUnitId: String, error: AdError) {
                                super.adFailed(adUnitId, error)
                                launchSomeActivity!!
                                    .launch(
                                        Intent(this@CategoryActivity, PlayActivity::class.java)
                                            .putExtra("Sound", sound),
                                    )
                            }

                            // Reports ad revenue to analytics as micros with the currency code and
                            // precision type.
                            override fun adPaid(value: AdValue) {
                                super.adPaid(value)
                                AnalyticsManager.onAdPaid(
                                    "YOUR_INTERS_ALL_AD_UNIT_ID",
                                    value.valueMicros,
                                    value.currencyCode,
                                    value.precisionType,
                                )
                            }
                        },
                    )
                } else {
                    // Without the interstitial flag, the sound opens at once.
                    launchSomeActivity!!
                        .launch(
                            Intent(this@CategoryActivity, PlayActivity::class.java)
                                .putExtra("Sound", sound),
                        )
                }
            }
        })
        binding.recycleHome.layoutManager = GridLayoutManager(this, 3)
        binding.recycleHome.adapter = soundAdapter
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Registering inside onCreate is allowed because the activity is not yet started. A
        // RESULT_OK result is expected to carry data, since result.data is dereferenced with !!.
        launchSomeActivity =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(result: ActivityResult) {
                        if (result.resultCode == Activity.RESULT_OK) {
                            processAction(result.data!!)
                        }
                    }
                },
            )
    }
}
