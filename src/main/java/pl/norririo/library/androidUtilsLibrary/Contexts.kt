package pl.norririo.library.androidUtilsLibrary

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build

/** True while the screen is in portrait orientation. */
fun Context.isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/** True when the device has a connected network. */
@Suppress("DEPRECATION")
val Context.isConnectedToInternet: Boolean
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** The system notification manager. */
fun Context.getNotificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/** Opens [url] in a browser; an address without scheme is taken as http. */
fun Context.openBrowser(url: String) {
    val address = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    startOutside(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
}

/** Opens the dialer with [number] filled in. */
fun Context.openDialer(number: String) = startOutside(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

/** Opens a mail app with a new message to [address]. */
fun Context.openEmail(address: String) = startOutside(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

private fun Context.startOutside(intent: Intent) {
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Starts the service in the foreground; the foreground service [type] is passed where the
 * platform knows it (Android 10 and later).
 */
fun Service.startForegroundCompat(id: Int, notification: Notification, type: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        startForeground(id, notification, type)
    } else {
        startForeground(id, notification)
    }
}
