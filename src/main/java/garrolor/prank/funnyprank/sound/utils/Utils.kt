/*
 * Stateless helpers that take a Context on each call and keep nothing between calls. Each one
 * either reads app data, such as an asset or the active network, or starts another app through an
 * Intent or AppUtils. Callers use them independently, with no required order.
 */
package garrolor.prank.funnyprank.sound.utils

import garrolor.prank.funnyprank.sound.R

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.fenvano.baseapp.utils.AppUtils

import java.io.IOException

object Utils {
    /**
     * A missing asset reads as an empty JSON array, so the category and sound lists built from it
     * come out empty.
     */
    fun readJSONFromAsset(context: Context, path: String): String {
        return try {
            // use closes the stream even when readText throws, and the whole file is read into
            // memory as one string.
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            "[]"
        }
    }

    fun openMailBox(email: String, subject: String, body: String, context: Context) {
        AppUtils.openMailBox(email, subject, body, context, emptyList())
    }

    fun rateApp(context: Context) {
        AppUtils.rateApp(context, context.packageName)
    }

    fun shareAppURL(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.description_to_share_app) +
                "\nhttps://play.google.com/store/apps/details?id=" + context.packageName
        )
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)))
    }

    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, this yields null and counts as
        // disconnected.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 5 gives "00:05" and 125 gives "02:05".
     */
    fun convertSecondToTime(seconds: Int): String {
        // Minutes are not capped at 59 and hours are not split out, so 3725 gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
