/*
 * Writes the device log into the app's cache and opens external apps for mail, web links and store
 * pages. collectLogcat and openMailBox share logFileName in cacheDir. The log is attached only if
 * collectLogcat has already written that file before openMailBox runs with includeLog set.
 * openMailBox first targets the Gmail package and otherwise falls back to a chooser of mailto
 * handlers. rateApp tries a market link and then a web link through openWebBrowser.
 */
package com.fenvano.baseapp.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.fenvano.baseapp.R
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppUtils {
    private val logFileName = "log.txt"
    /**
     * Suspends while starting logcat and while reading each line on Dispatchers.IO; "-d" dumps the
     * current buffer and exits, so the read loop ends at end of stream.
     */
    suspend fun Context.collectLogcat() {
//        Collecting device logs
        val log = StringBuilder()
        try {
            val process = withContext(Dispatchers.IO) {
                Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
            }
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            try {
                // readLine runs on IO and its result is stored in line, so the loop stops at null.
                while (withContext(Dispatchers.IO) {
                        bufferedReader.readLine()
                    }.also { line = it } != null) {
                    log.append(line).append("\n")
                }
            } finally {
                // Closing and destroying in finally keeps a failed read from leaving the logcat
                // process running.
                bufferedReader.close()
                process.destroy()
            }

//            Save to cache
            val file = File(cacheDir, logFileName)
            // Overwrites any earlier log; an empty buffer still creates the file, so it would be
            // attached.
            file.writeText(log.toString())
        } catch (e: IOException) {
            // On IOException no new file is written and any previous log stays in the cache.
            e.printStackTrace()
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openMailBox(
        email: String,
        subject: String,
        body: String,
        context: Context,
        images: List<Uri>,
        includeLog: Boolean = false,
    ) {
        // Copies the list so adding the log Uri leaves the caller's list unchanged.
        val attachments = ArrayList(images)

        // Built as ACTION_SEND and then switched to ACTION_SEND_MULTIPLE, which carries the
        // EXTRA_STREAM list; pinned to the Gmail package.
        var emailIntent = Intent(Intent.ACTION_SEND).apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setPackage("com.google.android.gm")
        }

        if (includeLog) {
            val file = File(context.cacheDir, logFileName)
            // The FileProvider authority is BaseAppPreferences.applicationId plus ".provider", so
            // preferences must be initialized and the id set, or getUriForFile fails.
            if (file.exists()) {
                // Create Uri for sharing
                val fileUri =
                    FileProvider.getUriForFile(context, BaseAppPreferences.applicationId + ".provider", file)
                attachments.add(fileUri)
            }
        }
        // When Gmail resolves it is started directly, and EXTRA_STREAM is added only when there is
        // at least one attachment.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            if (attachments.size > 0) {
                emailIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    attachments
                )
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(emailIntent)
        } else {
            // Fall back to any app that handles mailto
            val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
            }
            // Fallback: the selector limits targets to apps that handle mailto:, while this intent
            // carries the recipient, text and attachments, even an empty list.
            emailIntent = Intent(Intent.ACTION_SEND).apply {
                action = Intent.ACTION_SEND_MULTIPLE
                selector = selectorIntent
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    attachments
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                // Shows a toast instead of crashing when no app can handle the chooser.
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Throws ActivityNotFoundException when no app handles the Uri, and rateApp relies on that.
     */
    fun openWebBrowser(url: String, context: Context) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    /**
     * Tries the market scheme first, then the web store page, then a toast if neither opens.
     */
    fun rateApp(context: Context, applicationId: String) {
        try {
            openWebBrowser("market://details?id=$applicationId", context)
        } catch (e: ActivityNotFoundException) {
            try {
                openWebBrowser("http://play.google.com/store/apps/details?id=$applicationId", context)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.no_app), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
