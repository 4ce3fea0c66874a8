/*
 * Collects the paging adapter's combined load states and mirrors them in the fragment's views. A
 * loading indicator shows while any source load runs, and an empty-state message appears once
 * appending reaches the end. invoke suspends for as long as the collection lasts and hands each
 * emission to LoadStateCollector.
 */
package com.dorroro.home.ui.browse

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dorroro.ads.R
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataChangesLambda(private val fragment: BrowseFragment) {
    suspend operator fun invoke() {
        fragment.pagingAdapter.loadStateFlow.collect(LoadStateCollector<CombinedLoadStates>(fragment))
    }

    class LoadStateCollector<T : Any>(private val fragment: BrowseFragment) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            val refreshLoading  = value.source.refresh is LoadState.Loading
            val prependLoading  = value.source.prepend is LoadState.Loading
            val appendLoading   = value.source.append is LoadState.Loading
            // The indicator stays visible while any one of refresh, prepend or append is loading,
            // and hides only when all three are idle.
            if (refreshLoading || prependLoading || appendLoading) {
                fragment.binding.loadingView.show()
            } else {
                fragment.binding.loadingView.hide()
            }

            // Once the end of the list is reached, the empty view is shown only when nothing was loaded
            val append = value.append
            // This reads the combined append state, not value.source as above, so the check
            // follows what the adapter itself has reached.
            if (append is LoadState.NotLoading && append.endOfPaginationReached) {
                fragment.binding.emptyView.contentText.text = String.format(
                    fragment.resources.getString(R.string.empty_text),
                    fragment.viewModel.categoryEntity.name
                )
                fragment.binding.emptyView.visibility = if (fragment.pagingAdapter.itemCount >= 1) View.GONE else View.VISIBLE
            }
        }
    }
}
