package com.dorroro.premiumservices.ui

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel
import com.dorroro.premiumservices.ui.views.AddMagnetDialog
import com.dorroro.premiumservices.ui.views.RDTorrentFragment
import com.google.android.material.button.MaterialButton
import com.norbelor.starone.R
import com.prisator.AppViewModels
import errors.PendingFeatureError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.realdebrid.RealDebridServer

/**
 * "Add magnet" in the torrents screen's menu: the sheet takes a magnet link and closing it sends the link to
 * Real-Debrid; the app then reports the rest of the feature as not available yet.
 */
@RunWith(RobolectricTestRunner::class)
class AddMagnetTest {
    private val server = RealDebridServer().start()

    @After
    fun stop() {
        server.shutdown()
        AppViewModels.close()
    }

    @Test
    fun aMagnetFromTheMenuIsSentToRealDebrid() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(RealDebridApi.HOST_KEY, server.url()).putString("realdebird.access_token", server.accessToken).commit()
        val host = Robolectric.buildActivity(RDScreenHost::class.java).setup().get()
        val fragment = host.show(RDTorrentFragment()) { it.adapter.itemCount == 3 }

        shadowOf(host).clickMenuItem(R.id.add_magnet)
        RDScreenHost.settle { true }
        val dialog = host.supportFragmentManager.findFragmentByTag("add_magnet") as AddMagnetDialog
        dialog.textView.text = "magnet:?xt=urn:btih:dddd4444&dn=Cosmos.Laundromat"
        dialog.requireView().findViewById<MaterialButton>(R.id.add_button)!!.performClick()

        val model = ViewModelProvider(fragment)[RDTorrentViewModel::class.java]
        RDScreenHost.settle { model.errorLiveData.value != null }
        assertTrue(server.torrents.any { it.hash == "dddd4444" })
        assertTrue(model.errorLiveData.value is PendingFeatureError)
        RDScreenHost.settle { host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("This feature is not available yet", host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }
}
