package com.dorroro.home.provider

import android.app.SearchManager
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts

/** The toolbar search's suggestions: the provider the manifest declares, answering from the TMDB stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = Hosts.start(app)

    @After
    fun stop() = Hosts.stop()

    @Test
    fun suggestionOpensTheDetailLink() {
        Robolectric.setupContentProvider(SearchSuggestionProvider::class.java, "com.dorroro.search.suggestion")
        val uri = Uri.parse("content://com.dorroro.search.suggestion/" + SearchManager.SUGGEST_URI_PATH_QUERY)
        app.contentResolver.query(uri, null, " ?", arrayOf("Lantern"), null)!!.use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("The Lantern Keepers 2018", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)))
            val link = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA))
            assertTrue(link, link.startsWith("mmat://detail/show/?imdbid=&tmdbid=910001&title=The+Lantern+Keepers&type=show"))
        }
    }
}
