/*
 * Provides two helpers: one reads the device's Android ID from secure settings, and one turns a
 * string into a lowercase hex MD5 digest.
 */
package com.fenvano.ads.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtils {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        // If the lookup throws, this stays empty, so the caller gets an empty string.
        var deviceId = ""
        try {
            deviceId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )
        } catch (_: Exception) {
        }
        return deviceId
    }

    fun md5(input: String): String? {
        try {
            // Empty input returns null before any hashing.
            if (TextUtils.isEmpty(input)) return null
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(input.toByteArray(charset("UTF-8")))

            val hexString = StringBuilder()
            for (b in digest) {
                // The 0x100 bit keeps a leading zero; it is cut off by substring
                val hex = Integer.toHexString(b.toInt() and 0xFF or 0x100)
                // Byte 0x0A becomes 0x10A, hex "10a", and this keeps "0a". Each byte adds exactly
                // two characters, so the result is 32 long.
                hexString.append(hex.substring(1, 3))
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            return null
        } catch (e: UnsupportedEncodingException) {
            return null
        }
    }

}
