package com.dorroro.stream.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.Quality
import com.dorroro.player.ui.PlayerMenuFragment
import com.google.android.material.color.MaterialColors
import com.prisator.FromMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import playback.PlaybackRequest
import stubs.Hosts
import stubs.StreamPages

/**
 * The stream screen from the app's start, as the detail menu's Scrapers entry opens it for Harbor Lights: the
 * pipeline fills the list from the stand-in pages (a screenshot shows the rows' text), a tap hands the stream to the
 * player menu, and a long press opens the subtitle sheet, whose language picker lists OpenSubtitles' languages and searches
 * again in the ones chosen, and whose chosen subtitle goes to the player menu with the stream.
 */
@RunWith(RobolectricTestRunner::class)
class StreamScreenTest : FromMainActivity() {
    private fun playerMenuRequest(): PlaybackRequest = inDrawer<PlayerMenuFragment>().requireArguments().getParcelable("playData")!!

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listFillsAndATapOpensThePlayerMenu() {
        val list = openStreams()
        assertTrue(activity.supportActionBar!!.title.toString().startsWith("2 Streams in "))
        val adapter = list.adapter as ui.StreamAdapter
        // Sorted best first: the HLS stream the Mixdrop resolver found, then the file.
        assertEquals(listOf(Quality._1080, Quality._720), adapter.currentList.map { it!!.quality })
        assertEquals(734_003_200L, adapter.currentList[1]!!.fileSize) // the file's size, as its probe read it
        // Each row reads as its stream: the quality's word, the provider (and resolver), the size when known.
        fun rowText(i: Int) = (list.findViewHolderForAdapterPosition(i) as ui.StreamAdapter.StreamViewHolder).binding.textView.text.toString()
        assertEquals(listOf("1080 · Atlas/Mixdrop · Harbor Lights", "720 · Atlas · 700 MB · Harbor Lights"), listOf(rowText(0), rowText(1)))

        // A screenshot shows the rows' text: its colours (colorAccent for a premium stream) stand out from the row.
        val screen = laidOut(activity.window.decorView)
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
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_subtitle_languages", "en,fr").commit()
        val sheet = openSubtitles(2)
        assertEquals("[en,fr]", sheet.binding.changeLanguage.text.toString())
        sheet.binding.changeLanguage.performClick()
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("English", "German", "French", "Spanish"), List(languages.count) { languages.getItem(it).toString() })
        // English unchecked and OK: the sheet searches again, in French alone.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Laid out, the list shows the stored choices checked; a tap on English unchecks it.
        laidOut(picker.listView).performItemClick(null, 0, 0)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { sheet.binding.subtitlesList.adapter!!.itemCount == 1 }
        assertEquals("[fr]", sheet.binding.changeLanguage.text.toString())

        laidOut(sheet.binding.subtitlesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = playerMenuRequest()
        assertEquals(Hosts.url("pages/file/900001-720p.mp4"), request.url)
        assertEquals("fr", request.subtitles!!.single().languageCode)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun aResolverWhosePageHoldsNoSourceListStillFindsItsPlaylist() {
        // GCloud set to read the same embed pages as Mixdrop: they hold a packed player script and no list of sources.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(NativeLib.PREFIX + "GCloud", StreamPages.EMBED_PATTERN).commit()
        val adapter = openStreams().adapter as ui.StreamAdapter
        until { adapter.currentList.any { it!!.resolverName == "GCloud" && it.resolvedUrl == Hosts.url("pages/hls/900001/master.m3u8") } }
    }
}
