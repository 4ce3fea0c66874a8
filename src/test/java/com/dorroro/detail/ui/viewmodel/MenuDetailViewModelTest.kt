package com.dorroro.detail.ui.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.SavedStateHandle
import app.ui.binding.MenuDetailItemBinding
import com.domain.api.ProviderManager
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.ProviderSourceType
import com.domain.persistence.entities.ProviderType
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.ProviderUseCase
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.stream.provider.universal.SStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderOne
import com.norbelor.starone.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The detail menu of a movie as MenuDetailFragment lists it: the discover links (TMDB, Trakt,
 * IMDb, Metacritic), the scrapers entry (pref_enable_scraper is on by default) and the stored
 * extension providers, each row bound through menu_detail_item as MenuAdapter binds it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuDetailViewModelTest {

    @Test
    fun movieMenuListsDiscoverLinksScrapersAndProviders() {
        val app = RuntimeEnvironment.getApplication()
        val u = DetailUseCases(app)
        u.db.providerDao().insert(ProviderEntity("stub.provider", "stub.pkg", "Stub Extension", null,
            type = ProviderType.External, showType = ProviderSourceType.SHOW_ON_OTHER_APP))
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val http = OkHttpClient()
        val nativeLib = NativeLib(u.prefs)
        // The resolver is only used for quick play, which this menu never offers.
        val unusedResolver = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let { it.isAccessible = true
            (it.get(null) as sun.misc.Unsafe).allocateInstance(StreamSourceResolver::class.java) as StreamSourceResolver }
        val vm = MenuDetailViewModel(ProviderManager(app, u.db), ProviderUseCase(u.db), u.prefs, SavedStateHandle(mapOf("entity" to movie)),
            unusedResolver, SStreamProvider(u.prefs, http, nativeLib), UniversalProviderOne(u.prefs, http, nativeLib))
        u.await { vm.traktLinks.value != null }

        assertEquals(listOf("TMDB", "TRAKT", "IMDB", "Metacritic"), vm.links.value!!.map { it.name })
        assertEquals("https://trakt.tv/search/tmdb/900001?id_type=movie", vm.links.value!![1].deeplink)
        assertEquals("https://www.metacritic.com/search/movie/Harbor%20Lights/results", vm.links.value!![3].deeplink)
        assertEquals(listOf("Scrapers"), vm.scraperLinks.value!!.map { it.name })
        assertEquals("Stub Extension", vm.traktLinks.value!!.single().name)

        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val row = MenuDetailItemBinding(null, LayoutInflater.from(context).inflate(R.layout.menu_detail_item, null, false))
        row.bindItem(vm.links.value!![2])
        row.executePendingBindings()
        assertEquals("IMDB", row.titleView.text.toString())
        u.db.close()
    }
}
