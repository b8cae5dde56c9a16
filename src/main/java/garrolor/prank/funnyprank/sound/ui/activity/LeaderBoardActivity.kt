/*
 * Shows the leaderboard list of sounds and opens PlayActivity for the tapped sound, optionally
 * after an interstitial ad. When PlayActivity returns RESULT_OK with a "Category" extra,
 * processAction opens CategoryActivity for it. The collapsible banner is set up on every resume,
 * paused on pause and destroyed on destroy, so its lifecycle follows the activity.
 * launchSomeActivity is registered at the end of onCreate, after the adapter is built. The click
 * listener only reads it when an item is tapped, by which time onCreate has finished.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.LeaderBoardCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityLeaderBoardBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.ui.adapter.LeaderBoardAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError

class LeaderBoardActivity : BaseActivity<ActivityLeaderBoardBinding>() {
    private var sounds: ArrayList<Sound> = ArrayList()
    private var category: Category = Category()
    private lateinit var leaderBoardAdapter: LeaderBoardAdapter
    /**
     * Stays null until onCreate registers it. Each !! use below relies on taps coming only after
     * that.
     */
    var launchSomeActivity: ActivityResultLauncher<Intent>? = null

    private fun loadAds() {
        // Called from onResume, so the banner setup runs again each time the screen returns to the
        // foreground. The container is made visible only when the flag is on.
        if (AppPreferences.leaderBoardBannerAds) {
            binding.bottomAds.visibility = View.VISIBLE
            // Anchors the banner at the bottom inside adsContainer, using a light grey background
            // drawable.
            LeaderBoardCollapsibleBannerAds.setup(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                this,
                this,
                "bottom",
                binding.adsContainer,
                ColorDrawable(Color.parseColor("#C8C8C8"))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sounds = Sound.getLeaderBoard()
        leaderBoardAdapter = LeaderBoardAdapter(this, sounds).apply {
            setItemSoundListener(object : LeaderBoardAdapter.ItemSoundListener {
                override fun select(sound: Sound) {
                    // When interstitials are enabled, navigation waits for an ad callback.
                    // adClosed, adFailToShow and adFailed each launch PlayActivity, so the player
                    // opens whether or not the ad was shown.
                    if (AppPreferences.intersAll) {
                        AdProvider.intersAllPool.showAds(
                            this@LeaderBoardActivity, true,
                            true,
                            object : AdCallback() {
                                override fun adClicked(adUnitId: String) {
                                    super.adClicked(adUnitId)
                                    AppOpenManager.disableAppOpenResumeOnce()
                                }

                                override fun adClosed(adUnitId: String) {
                                    super.adClosed(adUnitId)
                                    // Launched through the result launcher rather than
                                    // startActivity, so PlayActivity's result reaches
                                    // processAction.
                                    launchSomeActivity!!.launch(
                                        Intent(
                                            this@LeaderBoardActivity,
                                            PlayActivity::class.java
                                        ).apply {
                                            putExtra("Sound", sound)
                                        }
                                    )
                                }

                                override fun adFailToShow(adUnitId: String, error: AdError) {
                                    super.adFailToShow(adUnitId, error)
                                    launchSomeActivity!!.launch(
                                        Intent(
                                            this@LeaderBoardActivity,
                                            PlayActivity::class.java
                                        ).apply {
                                            putExtra("Sound", sound)
                                        }
                                    )
                                }

                                override fun adFailed(adUnitId: String, error: AdError) {
                                    super.adFailed(adUnitId, error)
                                    launchSomeActivity!!.launch(
                                        Intent(
                                            this@LeaderBoardActivity,
                                            PlayActivity::class.java
                                        ).apply {
                                            putExtra("Sound", sound)
                                        }
                                    )
                                }

                            })
                        return
                    } else {
                        // Without the interstitial, PlayActivity opens immediately with the same
                        // "Sound" extra.
                        launchSomeActivity!!.launch(
                            Intent(
                                this@LeaderBoardActivity,
                                PlayActivity::class.java
                            ).apply {
                                putExtra("Sound", sound)
                            }
                        )
                    }
                }

            })
        }
        // The list is attached after the listener is set, so every row tap goes through the ad
        // logic above.
        binding.recycleHome.layoutManager = LinearLayoutManager(this)
        binding.recycleHome.adapter = leaderBoardAdapter
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // registerForActivityResult must be called before the activity reaches STARTED, and
        // calling it in onCreate satisfies that.
        launchSomeActivity =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) processAction(result.data!!)
            }

    }

    /**
     * Does nothing when the returned intent has no extras or no "Category" entry. Otherwise the
     * parcelable is cast to Category, stored in the field and forwarded unchanged to
     * CategoryActivity.
     */
    fun processAction(data: Intent) {
        if (data.extras == null) return
        if (data.extras!!.getParcelable<Parcelable>("Category") != null) {
            category = data.extras!!.getParcelable<Parcelable>("Category") as Category
            startActivity(
                Intent(this, CategoryActivity::class.java).putExtra(
                    "Category",
                    category
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner created by setup in loadAds.
        LeaderBoardCollapsibleBannerAds.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which calls loadAds and sets the banner up again.
        LeaderBoardCollapsibleBannerAds.pause()
    }

    override fun onResume() {
        super.onResume()
        loadAds()
    }

    override fun getViewBinding(): ActivityLeaderBoardBinding {
        return ActivityLeaderBoardBinding.inflate(layoutInflater)
    }

}
