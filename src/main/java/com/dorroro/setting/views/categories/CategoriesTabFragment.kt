/*
 * Shows one source's categories as chips and reports the selected count to its parent.
 * onViewCreated wires four view-model LiveData streams to small observer classes bound to the view
 * lifecycle, so they stop when the view is destroyed. Those classes reach back into the fragment
 * through binding, tabViewModel and categoriesListener.
 */
package com.dorroro.setting.views.categories

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import com.domain.persistence.entities.CategoryEntity.Source
import com.dorroro.setting.viewmodel.CategoriesTabViewModel
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import bindings.FragmentTabCategoriesBinding as CategoriesTabFragmentBinding

class CategoriesTabFragment : Hilt_CategoriesTabFragment<CategoriesTabFragmentBinding>() {
    private val viewModel by viewModels<CategoriesTabViewModel>()
    override fun getLayoutId() = R.layout.fragment_tab_categories
    /**
     * Lets the observer classes read the private view model.
     */
    val tabViewModel: CategoriesTabViewModel get() = viewModel
    /** The same view model under the name the chips' click listener calls. */
    @JvmName("tabViewModelOf") fun getTabViewModel(): CategoriesTabViewModel = viewModel


    /**
     * Set by the parent before the tab is shown; while it is null, count changes are dropped.
     */
    var categoriesListener: OnCategoriesChangedListener? = null

    interface OnCategoriesChangedListener {
        fun onCategoryCountChanged(source: Source, count: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.requestProgressLiveData.observe(viewLifecycleOwner, TabProgressObserver(this))
        viewModel.requestErrorLiveData.observe(viewLifecycleOwner, TabErrorHandler(this))

        viewModel.filteredCategories.observe(viewLifecycleOwner, TabSelectionObserver(this))
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, TabChipsObserver(this, view))
    }

    companion object {
        // Recursively gathers every Chip in the given view hierarchy
        fun collectChips(view: View, chips: ArrayList<Chip>) {
            // This test comes before the ViewGroup test, so a chip that has children is both added
            // and searched; chips are appended in pre-order.
            if (view is Chip) chips.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    collectChips(child, chips)
                }
            }
        }
    }
}
