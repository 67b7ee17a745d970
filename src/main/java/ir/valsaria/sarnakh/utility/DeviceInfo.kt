/*
 * Holds the device model and OS release read from Build, and the channel.
 */
package ir.valsaria.sarnakh.utility

import android.os.Build

data class DeviceInfo(
    val deviceModel: String = Build.MODEL,
    val androidVersion: String = Build.VERSION.RELEASE,
    val appVersion: String,
    val channel: String = "myket"
)
