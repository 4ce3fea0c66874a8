package com.dorroro.premiumservices.ui

import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.dorroro.player.PlayerManager
import com.dorroro.premiumservices.ui.views.RDTorrentFragment
import com.prisator.AppViewModels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.realdebrid.RealDebridServer

/**
 * The active torrents of a signed-in Real-Debrid account: listed page by page; tapping a finished torrent checks its
 * links and lists them in a sheet; tapping a link unrestricts it and hands the download to the player.
 */
@RunWith(RobolectricTestRunner::class)
class RDTorrentScreenTest {
    private val server = RealDebridServer().start()

    @Before
    fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(RealDebridApi.HOST_KEY, server.url()).putString("realdebird.access_token", server.accessToken).commit()
    }

    @After
    fun stop() {
        server.shutdown()
        AppViewModels.close()
    }

    @Test
    fun aFinishedTorrentsLinkIsUnrestrictedAndPlayed() {
        val host = Robolectric.buildActivity(RDScreenHost::class.java).setup().get()
        PlayerManager.getInstance().setType("exoplayer") // the app's own player is the chosen one
        val fragment = host.show(RDTorrentFragment()) { it.adapter.itemCount == 3 }
        assertEquals(server.torrents.map { it.filename }, fragment.adapter.snapshot().map { (it as RealDebridTorrentInfoObject).filename })

        val list = fragment.binding.recyclerView
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Each checked link reopens the sheet with the links so far; the last one lists both.
        RDScreenHost.settle { runCatching { fragment.magnetListener.realDebridLinksAdapter.itemCount == 2 }.getOrDefault(false) }
        val sheet = fragment.magnetListener
        val links = sheet.binding.recyclerView
        assertEquals(listOf("Sintel.2010.720p.mkv", "Sintel.2010.720p.srt"),
            sheet.realDebridLinksAdapter.currentList.map(UnRestrictCheckObject::filename))

        links.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        RDScreenHost.settle { shadowOf(host).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.dorroro.exoplayer.PlayerActivity", intent.component!!.className)
        assertEquals(server.downloads.first()["download"], intent.dataString)
    }
}
