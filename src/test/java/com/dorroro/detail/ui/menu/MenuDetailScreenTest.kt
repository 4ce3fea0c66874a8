package com.dorroro.detail.ui.menu

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.preference.Preference
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.dorroro.extension.ExtensionFragment
import com.dorroro.setting.FromSettings
import com.norbelor.starone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ExtensionProvider

/**
 * Harbor Lights' detail menu, opened from its detail screen's button into the side menu: its scrapers entry opens the
 * stream screen for the movie, and the entry of an extension that settings' Sources stored asks that extension for the
 * movie's streams (the discover links are DetailScreensTest's).
 */
@RunWith(RobolectricTestRunner::class)
class MenuDetailScreenTest : FromSettings() {
    @Test
    fun theScrapersEntryOpensTheStreams() {
        openDetailMenu().binding.streamingItems.getChildAt(0).performClick()
        until { host.navController.currentDestination?.id == R.id.streamFragment }
        val arguments = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("Harbor Lights", arguments.getString("title"))
        // The entry carries the movie as the detail screen loaded it.
        assertEquals(900001, (arguments.getParcelable("entity", EntityBase::class.java) as MovieEntity).ids!!.tmdbid)
    }

    @Test
    fun aStoredExtensionsEntryAsksItForTheMoviesStreams() {
        // Sources lists the installed extension and stores it; the next start's detail menu offers it.
        ExtensionProvider.register(app)
        openSettings().findPreference<Preference>("pref_extension_header")!!.performClick()
        until { (screen() as? ExtensionFragment)?.view != null && (screen() as ExtensionFragment).binding.unselectedList.adapter!!.itemCount == 1 }
        val menu = openDetailMenu()
        fun entry() = menu.binding.extensionItems.findViewHolderForAdapterPosition(menu.extensionAdapter.currentList.indexOfFirst { it.name == ExtensionProvider.LABEL })
        until { menu.binding.extensionItems.adapter != null && entry() != null }

        val announced = mutableListOf<String>()
        app.contentResolver.registerContentObserver(Uri.parse("content://${ExtensionProvider.AUTHORITY}"), true, object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) { announced += uri.toString() }
        })
        entry()!!.itemView.performClick()
        until { announced.size == 2 }
        assertTrue(announced.toString(), announced.all { it.startsWith("content://${ExtensionProvider.AUTHORITY}/streams/900001-") })
    }
}
