/*
 * Hosts a navigation view with three source items and swaps a CategoriesTabFragment for the chosen
 * source into a child container, starting with TMDB. Each tab reports its selected-category count
 * back through onCategoryCountChanged, which puts the number on the matching item's badge. A tip
 * snackbar appears on each view creation until its action stores the pref_categories_tip flag in
 * the injected preferences.
 */
package com.dorroro.setting.views.categories

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.domain.persistence.entities.CategoryEntity.Source
import com.dorroro.setting.viewmodel.CategoriesViewModel
import com.norbelor.starone.R
import bindings.FragmentCategoriesBinding as CategoriesFragmentBinding
import javax.inject.Inject

class CategoriesFragment : Hilt_CategoriesFragment<CategoriesFragmentBinding>(),
    CategoriesTabFragment.OnCategoriesChangedListener {
    private val viewModel by viewModels<CategoriesViewModel>()

    @Inject
    lateinit var sharedPreferences: SharedPreferences


    override fun getLayoutId() = R.layout.fragment_categories

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCategoryTab(Source.TMDB)
        // Item ids other than Trakt and custom fall back to TMDB; returning true lets the item
        // show as selected.
        binding.categorizedTabsRg.setOnNavigationItemSelectedListener {
            val sourceId = when (it.itemId) {
                R.id.action_trakt -> Source.TRAKT
                R.id.action_custom -> Source.LOCAL
                else -> Source.TMDB

            }
            showCategoryTab(sourceId)

            return@setOnNavigationItemSelectedListener true
        }

        // The tip returns on every view creation until CategoriesTipAction writes true under this
        // same key.
        val tipShown = sharedPreferences.getBoolean("pref_categories_tip", false)
        if (!tipShown) {
            showSnackBarInfo(
                resources.getString(R.string.categories_tip),
                R.string.close,
                CategoriesTipAction(this)
            )
        }
    }

    /**
     * Builds a new tab on each call, passing source.i under the "source" key and this fragment as
     * the count listener; replace removes the previous tab, so one tab is attached.
     */
    fun showCategoryTab(source: Source) {
        val arguments = bundleOf("source" to source.i)
        val tab = CategoriesTabFragment()
        tab.arguments = arguments
        tab.categoriesListener = this
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.categoriesTabContainer,
            tab,
            CategoriesTabFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * Every menu item gets a badge, with missing ones created hidden, but only the item matching
     * the source gets the number: TRAKT with count 3 shows 3 on action_trakt, and count 0 hides
     * it, while other badges stay unchanged.
     */
    override fun onCategoryCountChanged(source: Source, count: Int) {
        val actions = binding.categorizedTabsRg.menu
        for (index in 0 until actions.size()) {
            val actionId = actions.getItem(index)
            val badge = binding.categorizedTabsRg.getBadge(actionId.itemId)
                ?: binding.categorizedTabsRg.getOrCreateBadge(actionId.itemId).apply { isVisible = false }
            when {
                source == Source.TRAKT && actionId.itemId == R.id.action_trakt -> {
                    badge.number = count
                    badge.isVisible = count > 0
                }

                source == Source.TMDB && actionId.itemId == R.id.action_tmdb -> {
                    badge.number = count
                    badge.isVisible = count > 0
                }

                source == Source.LOCAL && actionId.itemId == R.id.action_custom -> {
                    badge.number = count
                    badge.isVisible = count > 0
                }
            }
        }

    }
}
