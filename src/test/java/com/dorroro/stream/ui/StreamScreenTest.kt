package com.dorroro.stream.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.MenuFragment
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.dorroro.player.ui.PlayerMenuFragment
import com.google.android.material.color.MaterialColors
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import playback.PlaybackRequest
import stubs.Hosts

/**
 * The stream screen from the app's start, as the detail menu opens it (R.id.streamFragment with the item): the
 * pipeline fills the list from the stand-in pages (a screenshot shows the rows' text), a tap hands the stream to the
 * player menu, and a long press opens the subtitle sheet, whose language picker lists OpenSubtitles' languages and whose
 * chosen subtitle goes to the player menu with the stream.
 */
@RunWith(RobolectricTestRunner::class)
class StreamScreenTest : FromMainActivity() {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) } while (!done() && System.currentTimeMillis() < end)
    }

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Starts the app, opens the stream screen for a catalogue movie and waits for both of its streams. */
    private fun openStreams(): RecyclerView {
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(com.dorroro.ads.R.id.streamFragment, bundleOf("entity" to movie, "title" to "Harbor Lights"))
        idleUntil { host.childFragmentManager.primaryNavigationFragment is StreamFragment }
        val list = (host.childFragmentManager.primaryNavigationFragment as StreamFragment).binding.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun playerMenuRequest(): PlaybackRequest {
        val menu = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as MenuFragment
        idleUntil { menu.childFragmentManager.fragments.any { it is PlayerMenuFragment } }
        val playerMenu = menu.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().single()
        return playerMenu.requireArguments().getParcelable("playData")!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listFillsAndATapOpensThePlayerMenu() {
        val list = openStreams()
        assertTrue(activity.supportActionBar!!.title.toString().startsWith("2 Streams in "))
        val adapter = list.adapter as ui.StreamAdapter
        // Sorted best first: the HLS stream the Mixdrop resolver found, then the file.
        assertEquals(listOf(Quality._1080, Quality._720), adapter.currentList.map { it!!.quality })
        assertEquals(734_003_200L, adapter.currentList[1]!!.fileSize) // the file's size, as its probe read it

        // A screenshot shows the rows' text: its colours (colorAccent for a premium stream) stand out from the row.
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        val row = list.getChildAt(0)
        val at = IntArray(2).also(row::getLocationInWindow)
        val text = MaterialColors.getColor(row, com.dorroro.ads.R.attr.colorOnPrimary)
        assertTrue((at[1] until at[1] + row.height).any { y -> (at[0] until at[0] + row.width).any { shot.getPixel(it, y) == text } })
        for (colour in listOf(text, MaterialColors.getColor(row, com.dorroro.ads.R.attr.colorAccent)))
            assertTrue(ColorUtils.calculateContrast(colour, shot.getPixel(at[0] + 2, at[1] + 2)) >= 3.0)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = playerMenuRequest()
        assertEquals(Hosts.url("pages/hls/900001/master.m3u8"), request.url)
        assertEquals("Harbor Lights", request.title)
    }

    @Test
    fun longPressOpensSubtitlesAndTheChosenOneGoesToThePlayerMenu() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_subtitle_languages", "en,fr").commit()
        val list = openStreams()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.childFragmentManager.findFragmentByTag("file_items_bottom_sheet") is SubtitlesBottomSheet }
        val sheet = host.childFragmentManager.findFragmentByTag("file_items_bottom_sheet") as SubtitlesBottomSheet
        val subtitles = sheet.binding.subtitlesList
        idleUntil { (subtitles.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("[en,fr]", sheet.binding.changeLanguage.text.toString())
        sheet.binding.changeLanguage.performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("English", "German", "French", "Spanish"), List(languages.count) { languages.getItem(it).toString() })
        ShadowDialog.getLatestDialog().dismiss()
        subtitles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        subtitles.layout(0, 0, 1080, 1920)

        subtitles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val request = playerMenuRequest()
        assertEquals(Hosts.url("pages/file/900001-720p.mp4"), request.url)
        assertEquals("fr", request.subtitles!!.single().languageCode)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
