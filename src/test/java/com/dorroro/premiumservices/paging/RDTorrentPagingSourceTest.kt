package com.dorroro.premiumservices.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.preference.PreferenceManager
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.dorroro.premiumservices.paging.realdebrid.torrents.RDTorrentPagingSource
import data.debrid.usecase.GetTorrentsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.realdebrid.RealDebridServer

/** The torrents screen's paging source lists the account's torrents page by page. */
@RunWith(RobolectricTestRunner::class)
class RDTorrentPagingSourceTest {
    private val server = RealDebridServer().start()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheTorrentsPageByPage() = runBlocking {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        preferences.edit().putString(RealDebridApi.HOST_KEY, server.url())
            .putString("realdebird.access_token", server.accessToken).commit()
        val source = RDTorrentPagingSource(GetTorrentsUseCase(RealDebridApi.create(preferences), PagingConfig(pageSize = 2)))

        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("TA1", "TA2"), first.data.map { (it as RealDebridTorrentInfoObject).id })
        assertNull(first.prevKey)
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("downloading"), second.data.map { (it as RealDebridTorrentInfoObject).status })
        assertEquals(1, second.prevKey)
    }
}
