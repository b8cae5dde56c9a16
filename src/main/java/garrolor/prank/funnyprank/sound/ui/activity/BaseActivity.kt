/*
 * Provides a shared activity base that inflates a subclass's view binding, paints the status and
 * navigation bars white, applies a saved language to the context, and runs runtime permission
 * requests. Subclasses supply getViewBinding and may override onPermissionsGranted and
 * onPermissionsDenied. requestAppPermissions either calls the granted hook at once or sets
 * requestingPermission and opens the system dialog, whose result callback logs analytics, calls
 * one hook and clears the flag. On Android 11 and later, MANAGE_EXTERNAL_STORAGE is judged by
 * Environment.isExternalStorageManager rather than by checkSelfPermission. Both launchers are
 * registered as property initializers, so they exist before the activity starts, as
 * registerForActivityResult requires.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import garrolor.prank.funnyprank.sound.utils.ContextUtils
import garrolor.prank.funnyprank.sound.utils.DeviceHelper
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import java.util.ArrayList
import java.util.Locale

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so a subclass that reads it before calling super.onCreate gets an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * True while a system permission dialog is pending; set in requestAppPermissions and cleared
     * 300 ms after the result arrives.
     */
    var requestingPermission = false

    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isNotEmpty()) {
            // Every entry in the result map counts as granted only when its value is true. For
            // example, with three permissions asked and two allowed, the sizes are 3 and 2, so the
            // denied branch runs with just the one refused name.
            val grant =
                permissions.filter { it.value }
            if (permissions.size == grant.size) {
                // The first_ events fire only on the launch where openAppCounter is 1; the trak_
                // events fire every time.
                if (AppPreferences.openAppCounter == 1) {
                    AnalyticsManager.logEvent("first_permission_grand")
                }
                AnalyticsManager.logEvent("trak_permission_grand")
                onPermissionsGranted()
            } else {
                if (AppPreferences.openAppCounter == 1) {
                    AnalyticsManager.logEvent("first_permission_denied")
                }
                AnalyticsManager.logEvent("trak_permission_denied")
                onPermissionsDenied(permissions.filter { !it.value }.keys.toTypedArray())
            }
        }
        // The flag is cleared only after a short delay rather than at once, so code reacting
        // to the returned focus still sees it set; also when the request was cancelled (empty).
        Handler(
            Looper.getMainLooper()
        ).postDelayed({ requestingPermission = false
            Log.e("Home resume", "requestPermissionsLauncher done -> requestingPermission = $requestingPermission")
        }, 300)
    }

    private val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    /**
     * Counts granted ordinary permissions in array order and stops at the first refused one, then
     * adds one for storage management when it is requested and held on API 30+. Returns true only
     * when that count equals the array length. Example: [CAMERA, MANAGE_EXTERNAL_STORAGE] on API
     * 30 with camera allowed and storage manager access gives 1 + 1 = 2, so the result is true.
     * Below API 30 that permission is never counted, so any array holding it returns false. An
     * empty array gives 0 == 0, which is true.
     */
    fun checkAllPermissionGranted(requestedPermissions: Array<String>): Boolean {
        val granted: ArrayList<String> = ArrayList()
        // MANAGE_EXTERNAL_STORAGE is left out here because it is checked through Environment
        // below.
        for (permission in requestedPermissions.filter { it != Manifest.permission.MANAGE_EXTERNAL_STORAGE }) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                granted.add(permission)
            } else {
                // Permission is not granted
                break
            }
        }
        val grantedCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (findAll(
                    requestedPermissions,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ).isNotEmpty()
            ) {
                if (Environment.isExternalStorageManager()) {
                    granted.size + 1
                } else {
                    granted.size
                }
            } else {
                granted.size
            }
        } else {
            granted.size
        }
        return grantedCount == requestedPermissions.size

    }

    /**
     * Collects every permission whose check fails into denied. Then, on API 30+ when storage
     * management is in the array, the storage manager state sets allGranted. Only the collected
     * names are passed to the system dialog.
     */
    fun requestAppPermissions(
        requestedPermissions: Array<String>,
    ) {
        var allGranted = true
        val denied = ArrayList<String>()
        for (permission in requestedPermissions) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                denied.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (findAll(
                    requestedPermissions,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ).isNotEmpty()
            ) {
                if (Environment.isExternalStorageManager()) {
                    allGranted = true
                } else {
                    allGranted = Environment.isExternalStorageManager()
                    if (!allGranted) {
                        denied.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }
                }
            }
        }

        if (allGranted) {
            onPermissionsGranted()
        } else {
            if (AppPreferences.openAppCounter == 1) {
                AnalyticsManager.logEvent("first_req_permission")
            }
            AnalyticsManager.logEvent("trak_req_permission")
            // Set before launch so subclasses can tell that a dialog is on screen until the
            // callback clears it.
            requestingPermission = true
            this.requestPermissionsLauncher.launch(denied.toTypedArray())
        }
    }

    /**
     * Returns each element equal to target by ==; callers use it only to test whether the target
     * is present.
     */
    private fun <T> findAll(arr: Array<T>, target: T): List<T> {
        val result = ArrayList<T>()
        for (s in arr) {
            if (s == target) {
                result.add(s)
            }
        }
        return result
    }

    abstract fun getViewBinding(): B

    @RequiresApi(Build.VERSION_CODES.M)
    fun showRequestPermissionRationale(permission: String) {
        // Ask again when the system still allows it, otherwise open the app's settings page
        if (super.shouldShowRequestPermissionRationale(permission)) {
            // Goes through the same launcher, so the granted and denied hooks fire as they do for
            // requestAppPermissions.
            requestPermissionsLauncher.launch(arrayOf(permission))
        } else {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:<application id>" URI makes the settings screen open this app's details
            // page.
            val packageName = String.format("package:%s", applicationContext.packageName)
            val packageUri = Uri.parse(packageName)
            intent.data = packageUri
            appSettingsLauncher.launch(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before the window styling
        // below.
        binding = getViewBinding()

        setContentView(binding.root)

        DeviceHelper.translucentStatusBarWhile(this)

        // Assignment replaces any earlier flags with only the light status bar flag, which gives
        // dark icons on the white bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.parseColor("#ffffff")
        window.navigationBarColor = Color.parseColor("#ffffff")


    }

    /**
     * Runs before onCreate. While the first language setup is pending, or no language is saved,
     * the original context is kept; otherwise the context is wrapped with the saved locale.
     */
    public override fun attachBaseContext(newBase: Context) {

        if (AppPreferences.isFirstSettingLanguage) {
            super.attachBaseContext(newBase)
        } else {
            val currentLanguage = AppPreferences.lang
            if (currentLanguage == null)
                super.attachBaseContext(newBase)
            else {
                val locale = Locale(currentLanguage)
                super.attachBaseContext(ContextUtils.updateLocale(newBase, locale))
            }
        }
    }

    /**
     * Default no-op; called both when nothing needed asking and after a fully granted dialog.
     */
    open fun onPermissionsGranted() {}

    /**
     * Receives only the names the user refused.
     */
    open fun onPermissionsDenied(permissions: Array<String>) {}
}
