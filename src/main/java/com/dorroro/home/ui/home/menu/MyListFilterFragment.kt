/*
 * Shows the my-list filter menu and keeps its controls in step with SharedPreferences.
 * onViewCreated first sets the three checkboxes and the sort radio group from the stored values,
 * then attaches listeners that write each change back at once. The sortButtons map links each
 * radio button id to its stored sort string, read by value to restore a choice and by id to save
 * one. sharedPreferences must be set before the view is created.
 */
package com.dorroro.home.ui.home.menu

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.events.MenuClickListener
import com.norbelor.starone.R
import listfilter.MyListFilterBinding

/**
 * Written from its callers (the first commit's class is missing): the my-list filter menu
 * (fragment_menu_mylist). Its checks and sort mode are the settings the my-list rows read
 * (pref_menu_include_movies/shows/episodes, pref_menu_mylist_sort_mode); reset is
 * MenuClickListener 6.
 */
class MyListFilterFragment : HiltMyListFilterFragment<MyListFilterBinding>() {

    /** Set by the fragment component. */
    lateinit var sharedPreferences: SharedPreferences

    override fun getLayoutId(): Int = R.layout.fragment_menu_mylist

    override fun getTitle(): String = getString(R.string.home_my_list_filter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.moviesCheck.isChecked = sharedPreferences.getBoolean("pref_menu_include_movies", true)
        binding.showsCheck.isChecked = sharedPreferences.getBoolean("pref_menu_include_shows", true)
        binding.watchedCheck.isChecked = sharedPreferences.getBoolean("pref_menu_include_episodes", false)
        // With nothing stored, "recently" checks buttonSortRecently; a stored string matching no
        // button leaves the group unchecked.
        sortButtons.entries.firstOrNull { it.value == sortMode() }?.let { binding.sortGroup.check(it.key) }
        // Listeners are attached only after the initial values are set, so restoring the state
        // does not write it back.
        binding.moviesCheck.setOnCheckedChangeListener { _, checked -> save("pref_menu_include_movies", checked) }
        binding.showsCheck.setOnCheckedChangeListener { _, checked -> save("pref_menu_include_shows", checked) }
        binding.watchedCheck.setOnCheckedChangeListener { _, checked -> save("pref_menu_include_episodes", checked) }
        binding.sortGroup.setOnCheckedChangeListener { _, id ->
            sortButtons[id]?.let { sharedPreferences.edit().putString("pref_menu_mylist_sort_mode", it).apply() }
        }
        binding.buttonReset.setOnClickListener(MenuClickListener(this, 6))
    }

    private fun sortMode() = sharedPreferences.getString("pref_menu_mylist_sort_mode", "recently")

    private fun save(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    private val sortButtons = mapOf(
        R.id.buttonSortRecently to "recently",
        R.id.buttonSortAz to "az",
        R.id.buttonSortZa to "za"
    )
}
