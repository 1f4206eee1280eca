@file:JvmName("Links")

package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the address in the app that shows it (a browser, or the store app for its pages). */
fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Opens the store page of the app with the given package name. */
fun Context.openStorePage(packageName: String) {
    openUrl("https://play.google.com/store/apps/details?id=$packageName")
}
