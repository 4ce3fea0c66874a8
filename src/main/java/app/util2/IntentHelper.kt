package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.util.regex.Pattern

/**
 * Small helpers shared by the screens and use cases.
 */
object IntentHelper {
    /** Set once the user has accepted the disclaimer dialog. */
    @JvmField
    var dialogAccepted = false

    /** Set when the user has asked for the new version the update check found. */
    @JvmField
    var isNewUpdateRequested = false

    /** Runs of white space, replaced by "-" in a slug. */
    @JvmField
    val WHITESPACE: Pattern = Pattern.compile("[\\s]")

    /** Anything but letters, digits, "_" and "-", dropped from a slug. */
    @JvmField
    val NON_LATIN: Pattern = Pattern.compile("[^\\w-]")

    /** Whether an app with this package is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isPackageExisted(context: Context, packageName: String): Boolean = isInstalled(context, packageName)

    /** Whether an app with this package is installed (the name the settings and menus call). */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = isInstalled(context, packageName)

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The app's version name, as the settings' device info shows it. */
    @JvmStatic
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /** Opens the store page of an app: the store app, or its web page when no store is installed. */
    @JvmStatic
    fun openInStore(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The player menu's Install (shown only for a missing player app): opens the app's store page. */
    @JvmStatic
    fun startIntent(context: Context, packageName: String) {
        openInStore(context, packageName)
    }
}
