/*
 * Holds the fixed set of local categories shown on the my-list screen and republishes it whenever
 * one of the list's display preferences changes. The view model registers itself as a preferences
 * listener during construction and unregisters in onCleared, so the listener lasts as long as the
 * view model.
 */
package com.dorroro.home.ui.mylist.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import base.BaseViewModel

class MyListViewModel(
    mvDatabase: MVDatabase,
    private val preferences: SharedPreferences
) : BaseViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set synchronously from init, so it already holds a value before any observer attaches.
     */
    val categories: MutableLiveData<List<CategoryEntity>> = MutableLiveData()

    init {
        loadCategories()
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    private val prefKeys = listOf(
        "pref_menu_include_shows",
        "pref_menu_include_movies",
        "pref_menu_include_episodes",
        "pref_menu_mylist_sort_mode",
    )

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun loadCategories() {
        // Each entry's id is the ordinal of its Generic constant, so reordering that enum changes
        // these ids.
        categories.value = listOf(
            CategoryEntity(
                source = CategoryEntity.Source.LOCAL,
                type = CategoryEntity.Type.MIX,
                sourceType = CategoryEntity.SourceType.Generic,
                id = CategoryEntity.Generic.Watched.ordinal,
                name = "History"
            ),
            CategoryEntity(
                source = CategoryEntity.Source.LOCAL,
                type = CategoryEntity.Type.MIX,
                sourceType = CategoryEntity.SourceType.Generic,
                id = CategoryEntity.Generic.Collections.ordinal,
                name = "Collection"
            ),
            CategoryEntity(
                source = CategoryEntity.Source.LOCAL,
                type = CategoryEntity.Type.MIX,
                sourceType = CategoryEntity.SourceType.Generic,
                id = CategoryEntity.Generic.WatchList.ordinal,
                name = "Watchlist"
            )
        )
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key or any other key leaves the list untouched; a matching key assigns a new but
        // identical list, which still notifies observers.
        if (key in prefKeys) {
            loadCategories()
        }
    }
}
