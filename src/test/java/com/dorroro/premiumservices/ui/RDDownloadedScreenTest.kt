package com.dorroro.premiumservices.ui

import android.widget.ImageButton
import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.dorroro.player.PlayerManager
import com.dorroro.premiumservices.ui.views.RDDownloadedFragment
import com.norbelor.starone.R
import com.prisator.AppViewModels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.realdebrid.RealDebridServer

/** The downloads of a signed-in Real-Debrid account: listed, and the play button hands a download to the player. */
@RunWith(RobolectricTestRunner::class)
class RDDownloadedScreenTest {
    private val server = RealDebridServer().start()

    @After
    fun stop() {
        server.shutdown()
        AppViewModels.close()
    }

    @Test
    fun aDownloadIsListedAndPlayed() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        preferences.edit().putString(RealDebridApi.HOST_KEY, server.url()).putString("realdebird.access_token", server.accessToken).commit()
        // The account has unrestricted two files before.
        val api = RealDebridApi.create(preferences)
        server.torrents.first().links.plus(server.torrents[1].links.first()).forEach { api.unrestrictLink(it, null, null).execute() }

        val host = Robolectric.buildActivity(RDScreenHost::class.java).setup().get()
        PlayerManager.getInstance().setType("exoplayer") // the app's own player is the chosen one
        val fragment = host.show(RDDownloadedFragment()) { it.adapter.itemCount == 2 }
        assertEquals(listOf("Sintel.2010.720p.mkv", "Big.Buck.Bunny.2008.1080p.mkv"),
            fragment.adapter.snapshot().map { (it as RealDebridDownloadedObjectItem).filename })

        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<ImageButton>(R.id.play)!!.performClick()
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.dorroro.exoplayer.PlayerActivity", intent.component!!.className)
        assertEquals(server.downloads[1]["download"], intent.dataString)
    }
}
