/*
 * Fills a text template with device and app details. generatePhoneInfo scans the template for
 * %name% placeholders, computes a labelled string for each name it recognises, and then
 * substitutes each placeholder with its value. Unknown names map to an empty string, so their
 * placeholders are removed from the result. Some values depend on the API level and on the
 * permissions granted to the given context.
 */
package com.fenvano.baseapp.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class PhoneInfo {

    fun generatePhoneInfo(context: Context, template: String): String {
        // Separate the pattern in phone info content to extract the variables
        val regex = "%([^%]+)%".toRegex()
        // Group 1 is the name without the percent signs, so "Hi %screen% %foo%" yields [screen,
        // foo]. A name repeated in the template is computed again but stored under the same key.
        val matches = regex.findAll(template).map { it.groupValues[1] }.toList()

        // Process the phone info to fill the real values
        val newInfo = mutableMapOf<String, String>().apply {
            matches.forEach {
                put(it, when (it) {
                    "phone_model" -> {
                        "Model: ${android.os.Build.MODEL}"
                    }
                    "OS_version" -> {
                        "OSv${android.os.Build.VERSION.SDK_INT}"
                    }
                    "screen" -> {
                        // Uses the system resources, so the size is the default display's in
                        // pixels and does not depend on the given context.
                        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                        val width = displayMetrics.widthPixels
                        val height = displayMetrics.heightPixels
                        "Screen: ${width}x$height"
                    }
                    "app_version" -> {
                        buildString {
                            append("App version:")
                            // If the package cannot be found, the exception is printed and the
                            // value stays as the bare label "App version:".
                            try {
                                val pInfo: PackageInfo =
                                    context.packageManager.getPackageInfo(context.packageName, 0)
                                val version = pInfo.versionName
                                append(version)
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "app_timezone" -> {
                        val timeZone = TimeZone.getDefault()
                        // Picks the short daylight or standard name according to whether daylight
                        // saving is in effect right now.
                        val currentTimeZone = timeZone.getDisplayName(
                            timeZone.inDaylightTime(Date()),
                            TimeZone.SHORT
                        )
                        "Timezone: $currentTimeZone"
                    }
                    "app_language" -> {
                        "Language: ${BaseAppPreferences.lang}"
                    }

                    "RECORD_AUDIO" -> {
                        // Appends the boolean, giving "Rec: true" or "Rec: false".
                        buildString {
                            append("Rec: ")
                            append(
                                ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            )
                        }
                    }
                    "POST_NOTIFICATION" -> {
                        buildString {
                            append("Noti: ")
                            // The runtime notification permission exists only from API 33, so
                            // earlier versions report "No need" instead of a boolean.
                            append(
                                if ( android.os.Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
                                    (ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ) == PackageManager.PERMISSION_GRANTED).toString()
                                } else {
                                    "No need"
                                }
                            )
                        }
                    }
                    "ACTIVITY_RECOGNITION" -> {
                        buildString {
                            append("A: ")
                            // Below API 29 the check short-circuits and reports false without
                            // querying the permission.
                            append(
                                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                        && ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACTIVITY_RECOGNITION
                                ) == PackageManager.PERMISSION_GRANTED
                            )
                        }
                    }
                    "STORAGE_PERMISSION" -> {
                        buildString {
                            append("Sto: ")
                            append(
                                when {
                                    // From API 33 only audio media access is checked.
                                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                        (ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.READ_MEDIA_AUDIO
                                        ) == PackageManager.PERMISSION_GRANTED).toString()
                                    }
                                    // On API 30 to 32, all-files access reports "esm=true".
                                    // Without it, and on older versions, both legacy read and
                                    // write permissions are reported, for example
                                    // "r=true|w=false".
                                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                            && Environment.isExternalStorageManager() -> "esm=true"
                                    else -> "r=${ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED}|w=${ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED}"
                                }
                            )
                        }
                    }
                    "step_sensor_type" -> {
                        buildString {
                            append("ST: ")
                            // Reporting [ss] needs a step counter sensor and, from API 29, the
                            // activity recognition permission. Otherwise an accelerometer gives
                            // [as], and having neither sensor gives [ns].
                            append(
                                if (context.packageManager.hasSystemFeature("android.hardware.sensor.stepcounter")
                                    && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                                            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED)
                                )
                                    "[ss]"
                                else if (context.packageManager.hasSystemFeature("android.hardware.sensor.accelerometer"))
                                    "[as]"
                                else
                                    "[ns]"
                            )
                        }
                    }
                    "install_days" -> {
                        // The absolute difference is used, so an install time in the future also
                        // counts as elapsed time.
                        val diff: Long =
                            Math.abs(BaseAppPreferences.installAt - System.currentTimeMillis())
                        // Days are rounded down and then counted from one. For example, 36 hours
                        // after install toDays gives 1, so the result is "D: 2"; on the install
                        // day itself it is "D: 1".
                        val day =
                            TimeUnit.MILLISECONDS.toDays(diff)
                                .toInt() + 1
                        "D: $day"
                    }
                    else -> ""
                }
                )
            }
        }

        // Apply the real values to the phone info content
        var info = template
        // replace swaps every occurrence, so a placeholder repeated in the template is filled
        // everywhere, and text outside placeholders is kept as is.
        newInfo.forEach {
            info = info.replace("%${it.key}%", it.value)
        }
        return info
    }

}
