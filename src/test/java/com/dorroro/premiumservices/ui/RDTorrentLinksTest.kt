package com.dorroro.premiumservices.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.domain.persistence.entities.PremiumType
import com.domain.usecases.premium.realdebrid.UnRestrictCheck
import com.domain.usecases.premium.realdebrid.UnRestrictLink
import com.dorroro.premiumservices.paging.realdebrid.downloaded.RDDownloadPagingSource
import com.dorroro.premiumservices.ui.viewmodels.AddMagnetCollector
import com.dorroro.premiumservices.ui.viewmodels.CheckLinksCollector
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel
import com.dorroro.premiumservices.ui.viewmodels.ResolveLinkCollector
import data.debrid.usecase.AddMagnetUseCase
import data.debrid.usecase.GetDownloadsUseCase
import errors.PendingFeatureError
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.realdebrid.RealDebridServer

/**
 * The torrents screen's actions as RDTorrentFragment runs them on its view model: a finished torrent's links checked,
 * one unrestricted (then listed on the downloads page), and a magnet added.
 */
@RunWith(RobolectricTestRunner::class)
class RDTorrentLinksTest {
    private val server = RealDebridServer().start()

    @After
    fun stop() = server.shutdown()

    private fun settle(until: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
    }

    @Test
    fun linksAreCheckedAndOneUnrestrictedIntoTheDownloads() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        preferences.edit().putString(RealDebridApi.HOST_KEY, server.url()).putString("realdebird.access_token", server.accessToken).commit()
        val api = RealDebridApi.create(preferences)
        val model = RDTorrentViewModel(AddMagnetUseCase(api), UnRestrictLink(api), UnRestrictCheck(api))

        val torrent = server.torrents.first { it.links.size == 2 }
        model.linkChecks.value = ArrayList()
        model.unRestrictCheckUseCase(UnRestrictCheck.Params(torrent.links)).onEach(CheckLinksCollector(model)).launchIn(model.viewModelScope)
        settle { model.linkChecks.value!!.size == 2 }
        assertEquals(torrent.links, model.linkChecks.value!!.map { it.link })

        model.unRestrictLinkUseCase(UnRestrictLink.Params(model.linkChecks.value!!.first().link!!))
            .onEach(ResolveLinkCollector(model)).launchIn(model.viewModelScope)
        settle { model.resolvedLink.value != null }
        assertEquals("Sintel.2010.720p.mkv", model.resolvedLink.value!!.filename)

        val downloads = RDDownloadPagingSource(GetDownloadsUseCase(api, PagingConfig(pageSize = 2)))
        val page = runBlocking { downloads.load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("Sintel.2010.720p.mkv"), page.data.map { (it as RealDebridDownloadedObjectItem).filename })

        model.addMagnetUseCase(AddMagnetUseCase.Params("magnet:?xt=urn:btih:dddd4444", null, PremiumType.Real_Debrid))
            .onEach(AddMagnetCollector(model)).launchIn(model.viewModelScope)
        settle { model.errorLiveData.value != null }
        assertTrue(model.errorLiveData.value is PendingFeatureError)
    }
}
