/*
 * MainActivity hosts the main screen. A bottom navigation bar swaps three fragments into one
 * container, and the title and favorites button follow the selected tab. onCreate builds the
 * fragments once and shows the home fragment. It also forwards a "Category" extra to
 * CategoryActivity, preloads interstitial ads when a preference allows, and starts NotifyService,
 * either at once or after the notification permission is granted. The banner ad is set up on every
 * resume, paused in onPause and destroyed in onDestroy.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.HomeCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityMainBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.ui.fragment.CreateSoundFragment
import garrolor.prank.funnyprank.sound.ui.fragment.HomeFragment
import garrolor.prank.funnyprank.sound.ui.fragment.SettingFragment
import garrolor.prank.funnyprank.sound.ui.noti.NotifyService
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.navigation.NavigationBarView

class MainActivity : BaseActivity<ActivityMainBinding>() {
    private var homeFragment: HomeFragment? = null
    private var createSoundFragment: CreateSoundFragment? = null
    private var settingFragment: SettingFragment? = null
    /**
     * Holds the selected tab: 0 for home, 1 for create, 2 for setting, and -1 until a tab is
     * picked from the bar.
     */
    private var indexFragment = -1

    private fun loadAds() {
        if (AppPreferences.homeBannerAds) {
            binding.adsGroup.visibility = View.VISIBLE
            // Posting to the main looper with a 100 ms delay runs the banner setup after the
            // current resume pass has finished.
            Handler(Looper.getMainLooper()).postDelayed({ this.setupBannerAds() }, 100)
        }
    }

    /**
     * Gives HomeCollapsibleBannerAds the ad container, a light grey background drawable and the
     * "bottom" anchor, with this activity passed in two argument slots.
     */
    fun setupBannerAds() {
        HomeCollapsibleBannerAds.setup(
            "YOUR_BANNER_AD_UNIT_ID",
            this, this, "bottom", binding.adsContainer,
            ColorDrawable(Color.parseColor("#C8C8C8"))
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        HomeCollapsibleBannerAds.destroy()
    }

    override fun onPause() {
        super.onPause()
        HomeCollapsibleBannerAds.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is set up again each time the activity comes back
        // after onPause paused it.
        loadAds()
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * replace drops whatever fragment the container holds, so the same three instances are swapped
     * in and out on each tab change.
     */
    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_container, fragment)
        transaction.commit()
    }

    /**
     * Returning true makes the bar mark the item as selected, and false for an unknown id leaves
     * the selection unchanged. The !! calls throw if this runs before onCreate has created the
     * fragments.
     */
    fun handleNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.navigation_home) {
            indexFragment = 0
            loadFragment(homeFragment!!)
            binding.tvTitle.text = resources.getString(R.string.home)
            binding.btnFavorite.visibility = View.VISIBLE
            return true
        }
        if (itemId == R.id.navigation_create) {
            indexFragment = 1
            loadFragment(createSoundFragment!!)
            binding.tvTitle.text = resources.getString(R.string.create)
            // INVISIBLE keeps the button's layout space, so the title does not move between tabs.
            binding.btnFavorite.visibility = View.INVISIBLE
            return true
        }
        if (itemId == R.id.navigation_setting) {
            indexFragment = 2
            loadFragment(settingFragment!!)
            binding.tvTitle.text = resources.getString(R.string.setting)
            binding.btnFavorite.visibility = View.INVISIBLE
            return true
        }

        return false
    }

    private val mOnNavigationItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item: MenuItem ->
            handleNavigationItemSelected(item)
        }

    fun openFavorites(view: View?) {
        val intent = Intent(this, FavoriteActivity::class.java)
        startActivity(intent)
    }

    fun createSound() {
        val intent = Intent(this, RecordActivity::class.java)
        startActivity(intent)
    }

    private fun startService() {
        val serviceIntent = Intent(this, NotifyService::class.java)
        // From Android 8, a service started this way must call startForeground within a short time
        // or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null tint list shows the menu icons in their own colours instead of a tint.
        binding.navigation.itemIconTintList = null
        AnalyticsManager.trackingScreen("HomeScreen", "MainActivity")
        binding.navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener)


        // Each fragment is created once per activity instance and reused across tab switches.
        homeFragment = HomeFragment()
        createSoundFragment = CreateSoundFragment()
        settingFragment = SettingFragment()
        loadFragment(homeFragment!!)
        binding.btnFavorite.setOnClickListener { view: View ->
            openFavorites(
                view
            )
        }

        // When the activity is started with a "Category" extra, CategoryActivity opens on top with
        // the same category. The !! throws if the extra is present but null.
        if (intent.extras != null && intent.hasExtra("Category")) {
            val data = intent.extras!!
            val category = data.getParcelable<Category>("Category")!!
            // This local intent shadows the activity's own intent for the rest of the block.
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("Category", category)
            startActivity(intent)
        }

        if (AppPreferences.intersAll) {
            AdProvider.intersAllPool.loadAds(this, 25000L, 3)
        }


        // On Android 13 and above, posting notifications needs a runtime permission. If it is
        // missing, the service starts only from onRequestPermissionsResult once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
            else {
                startService()
            }
        } else {
            startService()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 matches the request code used in onCreate. A denial, or an empty result array from a
        // cancelled request, leaves the service unstarted.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startService();
            }
        }
    }
}
