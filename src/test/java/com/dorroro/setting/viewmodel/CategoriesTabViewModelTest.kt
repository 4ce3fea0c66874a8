package com.dorroro.setting.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity.Source
import com.domain.usecases.LoadCategories
import com.domain.usecases.trakt.TraktApiHolder
import com.google.gson.Gson
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.Profile
import tmdb.TmdbCategorySource
import tmdb.TmdbClientProvider

/** The categories tab of the local source: its chips, and a chip checked then unchecked as ActionClickListener(9) does. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTabViewModelTest {

    @Test
    fun checkingAChipStoresItsCategoryAndUncheckingRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val profile = Profile(false, "en-US", "US")
        val load = LoadCategories(TmdbCategorySource(TmdbClientProvider(prefs), profile), TraktApiHolder(AppConfig(prefs), profile))
        val database = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
        val viewModel = CategoriesTabViewModel(prefs, Gson(), load, database, SavedStateHandle(mapOf("source" to Source.LOCAL.i)))

        fun settle(until: () -> Boolean) {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
        }
        settle { viewModel.categoriesLiveData.value.orEmpty().size >= 6 && viewModel.filteredCategories.value != null }
        val chips = viewModel.categoriesLiveData.value!!.map { it.name }
        assertEquals(true, "Watched Movies" in chips && "Watchlist Movies" in chips)
        assertEquals(0, viewModel.filteredCategories.value!!.size)

        val category = viewModel.categoriesLiveData.value!!.first { it.name == "Watchlist Movies" }
        runBlocking { viewModel.insertCategories(category) }
        settle { viewModel.filteredCategories.value!!.size == 1 }
        assertEquals(listOf("Watchlist Movies"), database.categoryDao().getBySource(Source.LOCAL).map { it.name })
        assertEquals(1, viewModel.filteredCategories.value!!.size)

        runBlocking { viewModel.deleteCategories(category) }
        settle { viewModel.filteredCategories.value!!.isEmpty() }
        assertEquals(emptyList<String>(), database.categoryDao().getBySource(Source.LOCAL).map { it.name })
        assertEquals(0, viewModel.filteredCategories.value!!.size)
    }
}
