@file:JvmName("ConsentCommonUtils")

package net.norrorel.sdk.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.Calendar
import java.util.Date

/*
 * Collection of shared, lightweight helper functions.
 */

const val EMPTY_DEFAULT_STRING = ""

/**
 * Returns the package name of the given [context].
 */
fun packageNameOf(context: Context): String = context.packageName

/**
 * Checks whether the given [date] is from today.
 * Returns false if date is null.
 */
fun isToday(date: Date?): Boolean {
    if (date == null) return false

    val today = Calendar.getInstance()
    val target = Calendar.getInstance().apply { time = date }

    // All three fields must match, so the same day in another month or year is false. Both
    // calendars use the default time zone, so "today" means the local day.
    return today[Calendar.YEAR] == target[Calendar.YEAR] &&
            today[Calendar.MONTH] == target[Calendar.MONTH] &&
            today[Calendar.DAY_OF_MONTH] == target[Calendar.DAY_OF_MONTH]
}

/**
 * Checks if a network connection is currently available.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // activeNetwork and getNetworkCapabilities need API 23; older devices fall back to
    // activeNetworkInfo.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A missing ConnectivityManager, no active network or absent capabilities all yield false.
        val capabilities = cm?.getNetworkCapabilities(cm.activeNetwork)
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } else {
        val activeNetwork = cm?.activeNetworkInfo
        activeNetwork?.isConnectedOrConnecting == true && activeNetwork.isAvailable
    }
}

/**
 * Checks if the current device is an Android TV device using PackageManager feature.
 */
fun isTvDevice(context: Context): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}

/**
 * Runs [action] on the main thread.
 */
fun postToMainThread(action: () -> Unit) {
    // The action is always queued, never run inline, even when already on the main thread.
    Handler(Looper.getMainLooper()).post { action() }
}
