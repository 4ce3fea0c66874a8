// Stand-in for an extension app: another installed app whose ContentProvider (intent action
// "com.domain.api.provider.StreamProvider") answers the app's stream requests. register() installs it in Robolectric's
// package manager and content resolver; a "com.dorroro.extension.appget_stream" call for a catalogue title announces
// each of its streams as a change under the provider's authority, where the app's observer picks them up.
package stubs

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ExtensionProvider : ContentProvider() {
    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "com.dorroro.extension.appget_stream" || extras == null) return null
        val title = Hosts.catalogue.title(extras.getInt("com.dorroro.extension.appkey_tmdb_id", -1)) ?: return Bundle()
        val key = if (title.isShow) "${title.ids.tmdb}-s${extras.getInt("com.dorroro.extension.appkey_season")}e" +
            extras.getInt("com.dorroro.extension.appkey_episode") else "${title.ids.tmdb}"
        val streams = listOf("$key-1080p.mp4", "$key-720p.mp4")
        streams.forEach { context!!.contentResolver.notifyChange(Uri.parse("content://$AUTHORITY/streams/$it"), null) }
        return Bundle().apply { putInt("count", streams.size) }
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        const val PACKAGE = "com.standin.extension"
        /** Under the app's own package, as the app looks extensions up. */
        const val AUTHORITY = "com.norbelor.starone.standin"
        const val LABEL = "Stand-in extension"

        /** Installs the extension app: its package, its provider with the stream-provider filter, and the provider itself. */
        fun register(context: Context) {
            val info = ProviderInfo().apply {
                packageName = PACKAGE; name = ExtensionProvider::class.java.name; authority = AUTHORITY
                nonLocalizedLabel = LABEL; exported = true; enabled = true
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE; enabled = true }
            }
            val pm = shadowOf(context.packageManager)
            pm.addOrUpdateProvider(info)
            pm.addIntentFilterForProvider(ComponentName(PACKAGE, info.name), IntentFilter("com.domain.api.provider.StreamProvider"))
            Robolectric.setupContentProvider(ExtensionProvider::class.java, AUTHORITY)
        }
    }
}
