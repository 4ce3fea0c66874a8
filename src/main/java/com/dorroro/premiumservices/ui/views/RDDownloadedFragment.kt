/*
 * Shows a paged, swipe-refreshable list of downloaded items and starts playback of a chosen item.
 * The view model's paging data is fed into a DownloadedItemAdapter after the view exists. Two
 * collectors on the adapter's load states drive the refresh spinner and error snackbars. The
 * adapter is created in onViewCreated and detached in onDestroyView, so both must run in that
 * order for each view.
 */
package com.dorroro.premiumservices.ui.views

import adapters.DownloadedItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.domain.persistence.entities.StreamEntity
import com.dorroro.player.PlayerManager
import com.dorroro.premiumservices.ui.viewmodels.RDDownloadPagingViewModel
import com.norbelor.starone.R
import databinding.RealdedridDownloadedFragmentBinding as DownloadedFragmentBinding
import decorations.ListSpacingDecoration
import kotlinx.coroutines.flow.collectLatest
import listeners.ItemListeners
import playback.PlaybackRequest
import extensions.observe

class RDDownloadedFragment : HiltRDDownloadedBindingFragment<DownloadedFragmentBinding>(),
    SwipeRefreshLayout.OnRefreshListener, MagnetListener.ItemActionListener, ItemListeners.ItemClickListener {

    /**
     * The link is only shown to the user as snackbar text; nothing else is done with it.
     */
    override fun showUnrestrictedLink(unRestrictObject: UnRestrictCheckObject) {
        showSnackBarInfo(unRestrictObject.link.toString())
    }

    override fun getLayoutId(): Int
        = R.layout.realdedrid_downloaded_fragment

    val viewModel: RDDownloadPagingViewModel by viewModels()

    lateinit var adapter: DownloadedItemAdapter

    override fun onItemSelected(obj: Any?) {
        val regularItem = obj as RealDebridDownloadedObjectItem
        showSnackBarInfo("Not yet implemented")
    }


    override fun onRefresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Enables options-menu callbacks for this fragment before the base class builds the view.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it here drops the old RecyclerView's
        // hold on it; onViewCreated builds a new one.
        binding.recyclerView.adapter = null;
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Swipe-to-refresh is turned off while paused and turned back on in onResume.
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding.swipeRefreshLayout.isEnabled = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DownloadedItemAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.recyclerView.addItemDecoration(ListSpacingDecoration(requireContext()))

        // Tied to the view lifecycle, so the subscription ends with the view; passing that
        // lifecycle to submitData lets paging stop with it too.
        viewLifecycleOwner.observe(viewModel.pagingData) {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        // The spinner is shown exactly while the refresh load state is Loading; launchWhenStarted
        // suspends collection below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadState ->
                binding.swipeRefreshLayout.isRefreshing = loadState.refresh is LoadState.Loading
            }
        }

        // Throwable.message is nullable, so an error with no message shows the text "null".
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadState ->
                val error = loadState.refresh as? LoadState.Error
                if (error != null) showSnackBarInfo(error.error.message.toString())
            }
        }


    }

    override fun playDownloadedItem(item: Any?) {
        // Throws ClassCastException if the item is not a RealDebridDownloadedObjectItem.
        val item = item as RealDebridDownloadedObjectItem
        //we create fake estreamentity
        val estreamEntity: StreamEntity = StreamEntity(item.download).apply {
            resolvedUrl = item.download
        }
        val pr = PlaybackRequest(
            estreamEntity,
            item.filename,
            null,
            0L
        )
        PlayerManager.getInstance().play(pr, parentFragmentManager)
    }

}
