/*
 * Shows the user's favorite sounds in a three-column grid and opens the player for a tapped sound,
 * sometimes after an interstitial ad. onCreate loads the favorites, wires the adapter's tap
 * listener, chooses between the empty view and the banner, registers the result launcher and puts
 * an icon into the empty-state text. onResume reloads the favorites each time the screen returns.
 * A tap goes through buildPlayIntent into launchSomeActivity, and an OK result from that screen
 * goes through onActivityResultReceived to processAction, which can open CategoryActivity. The
 * banner is paused and destroyed along with the activity.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.FavCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityFavoriteBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.ui.adapter.SoundAdapter
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

class FavoriteActivity :
    BaseActivity<ActivityFavoriteBinding>() {
    override fun getViewBinding(): ActivityFavoriteBinding {
        return ActivityFavoriteBinding.inflate(layoutInflater)
    }

    /**
     * Holds the last category returned by a launched screen; processAction replaces it.
     */
    private var category = Category()
    /**
     * The list currently shown by the adapter; each reload swaps in a new list instead of changing
     * this one.
     */
    private var sounds: ArrayList<Sound> = ArrayList()

    // Adapter for the sound grid
    private lateinit var soundAdapter: SoundAdapter
    /**
     * Assigned only in onCreate; the tap callbacks use it with !!, so they expect onCreate to have
     * finished.
     */
    private var launchSomeActivity: ActivityResultLauncher<Intent>? = null

    /**
     * Sets up the collapsible banner only when the favBannerAds preference is on; when it is off,
     * the container's visibility stays as the caller left it.
     */
    private fun loadAds() {
        if (!AppPreferences.favBannerAds) return
        binding.bottomAds.visibility = View.VISIBLE
        FavCollapsibleBannerAds.setup(
            "ca-app-pub-0000000000000000/0000000000",
            this,
            this,
            "bottom",
            binding.adsContainer,
            ColorDrawable(Color.parseColor("#C8C8C8"))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.trackingScreen("FavoriteScreen", "FavoriteActivity")
        // Setup model
        sounds = Sound.getFavoriteSound()

        // Initialize adapter
        soundAdapter = SoundAdapter(this, sounds)

        soundAdapter.setItemSoundListener(object : SoundAdapter.ItemSoundListener {
            override fun select(sound: Sound) {
                // With intersAll on, the player opens only from an ad callback: when the ad
                // closes, fails to show or fails to load. A click only calls
                // disableAppOpenResumeOnce, since adClosed still launches the player afterwards.
                if (AppPreferences.intersAll) {
                    AdProvider.intersAllPool
                        .showAds(this@FavoriteActivity, true, true, object : AdCallback() {
                            override fun adClicked(adUnitId: String) {
                                super.adClicked(adUnitId)
                                AppOpenManager.disableAppOpenResumeOnce()
                            }

                            override fun adClosed(adUnitId: String) {
                                super.adClosed(adUnitId)
                                launchSomeActivity!!.launch(
                                    buildPlayIntent(this@FavoriteActivity, sound)
                                )
                            }

                            override fun adFailToShow(adUnitId: String, adError: AdError) {
                                super.adFailToShow(adUnitId, adError)
                                launchSomeActivity!!.launch(
                                    buildPlayIntent(this@FavoriteActivity, sound)
                                )
                            }

                            override fun adFailed(adUnitId: String, adError: AdError) {
                                super.adFailed(adUnitId, adError)
                                launchSomeActivity!!.launch(
                                    buildPlayIntent(this@FavoriteActivity, sound)
                                )
                            }

                            // Only reports the paid value to analytics; it launches nothing.
                            override fun adPaid(adValue: AdValue) {
                                super.adPaid(adValue)
                                AnalyticsManager.onAdPaid(
                                    "ca-app-pub-0000000000000000/1111111111",
                                    adValue.valueMicros,
                                    adValue.currencyCode,
                                    adValue.precisionType
                                )
                            }
                        })
                } else {
                    launchSomeActivity!!.launch(
                        buildPlayIntent(this@FavoriteActivity, sound)
                    )
                }
            }
        })

        // Gán adapter vào RecyclerView
        binding.recycleHome.layoutManager = GridLayoutManager(this, 3)
        binding.recycleHome.adapter = soundAdapter
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // With no favorites, the banner area is hidden and no ad is loaded; otherwise loadAds
        // decides whether the banner really shows.
        if (sounds.size == 0) {
            binding.viewEmpty.visibility = View.VISIBLE
            binding.bottomAds.visibility = View.GONE
        } else {
            binding.viewEmpty.visibility = View.GONE
            binding.bottomAds.visibility = View.VISIBLE
            loadAds()
        }
        // Registered during onCreate, because the Activity Result API needs launchers registered
        // before the activity is started.
        launchSomeActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onActivityResultReceived(
                this@FavoriteActivity, result
            )
        }
        // Replaces the back listener set above; both end in onBackPressed.
        with(binding) {
            btnBack.setOnClickListener {
                onBackButtonClicked(this@FavoriteActivity, it)
            }
            btnTry.setOnClickListener {
                onCategoryButtonClicked(this@FavoriteActivity, it)
            }

        }
        // Swaps the "%%%%%%" marker in the empty-state text for the favorite icon, drawn at 60x60
        // pixels and aligned to the text bottom. The span covers the marker's 6 characters from
        // its first occurrence.
        val text = binding.tvEmpty.text.toString()
        val spannableString = SpannableString(text)

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_title_favorite, null)
        drawable?.setBounds(0, 0, 60, 60)

        val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM)

        val startIndex = binding.tvEmpty.text.indexOf("%%%%%%")
        val endIndex = startIndex + "%%%%%%".length
        spannableString.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvEmpty.text = spannableString
    }

    /**
     * Reached only for RESULT_OK. If the extras carry a "Category" parcelable, it stores it, fills
     * the grid with all sounds of that category and opens CategoryActivity for it. Without extras
     * or without that key, it does nothing.
     */
    private fun processAction(data: Intent?) {
        if (data!!.extras == null) return
        if (data.extras!!
                .getParcelable<Parcelable?>("Category") != null
        ) {
            category = data.extras!!
                .getParcelable("Category")!!
            category.let {
                sounds = Sound.getAllSound(this, it)
                soundAdapter.reloadData(sounds)
            }
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("Category", category)
            startActivity(intent)
        }
    }

    /**
     * Releases the shared banner so it does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        FavCollapsibleBannerAds.destroy()
    }

    override fun onPause() {
        super.onPause()
        FavCollapsibleBannerAds.pause()
    }

    /**
     * Runs on every return to the screen, so favorites changed elsewhere show up here. Unlike
     * onCreate, it only toggles the empty view and leaves the banner area untouched.
     */
    override fun onResume() {
        super.onResume()
        sounds = Sound.getFavoriteSound()
        soundAdapter.reloadData(sounds)
        if (sounds.size == 0) {
            binding.viewEmpty.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.visibility = View.GONE
        }
    }

    companion object {
        // Sounds with their own icon open the player as a voice effect, the others as a plain sound
        private fun buildPlayIntent(context: Context, sound: Sound): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            // Example: an empty icon, or one whose name contains "ic_category", sends the whole
            // Sound under "Sound". Any other icon sends a VoiceChange built from the sound's path,
            // icon and name under "Voice".
            if (sound.icon != "" && !sound.icon.contains("ic_category")) {
                val voiceChange = VoiceChange()
                voiceChange.pathVoice = sound.sound
                voiceChange.effectIcon = sound.icon
                voiceChange.name = sound.name
                intent.putExtra("Voice", voiceChange)
            } else {
                intent.putExtra("Sound", sound)
            }
            return intent
        }

        /**
         * Opens CategoryActivity with the first entry of Category.getAllCategory; index 0 throws
         * if that list is empty.
         */
        @JvmStatic
        fun onCategoryButtonClicked(activity: FavoriteActivity, view: View) {
            val intent = Intent(activity, CategoryActivity::class.java)
            intent.putExtra("Category", Category.getAllCategory(activity)[0])
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onBackButtonClicked(activity: FavoriteActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Cancelled and other result codes are dropped here; only RESULT_OK passes its data on.
         */
        @JvmStatic
        fun onActivityResultReceived(activity: FavoriteActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.processAction(result.data)
            }
        }
    }
}
