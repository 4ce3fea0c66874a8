/*
 * Lists the streams for one media item in a RecyclerView, sorted by quality, and turns a chosen
 * stream into a player menu. StreamViewModel holds the state, and the fragment observes its
 * streams, loading counter, errors, elapsed time and streamToPlay. A click raises loadingCount,
 * then either sets streamToPlay directly or resolves the stream through a resolver flow that posts
 * the result. The streamToPlay observer wraps that stream in a PlaybackRequest and shows
 * PlayerMenuFragment through the activity's MenuFragment. A long click opens SubtitlesBottomSheet,
 * whose callbacks come back through onSubtitlesChosen and onDismissed.
 */
package com.dorroro.stream.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroro.stream.ui.Hilt_StreamFragment as BaseFragment
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.duration
import com.domain.persistence.entities.title
import com.dorroro.player.ui.PlayerMenuFragment
import com.dorroro.stream.ui.viewmodel.StreamViewModel
import com.norbelor.starone.R
import common.TutorialListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.StreamFragmentBinding
import extensions.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.ui.clicks.MenuFragment
import navigation.NavigationHelper
import playback.PlaybackRequest
import ui.StreamAdapter
import ui2.ShowCaseBuilder
import java.lang.ref.WeakReference

@AndroidEntryPoint
class StreamFragment :

    BaseFragment<StreamFragmentBinding>(),
    StreamAdapter.StreamActionListener,
    SubtitlesBottomSheet.Listener {

    /**
     * Lives only on this instance and is set once the first row has been focused and the showcase
     * shown, so a recreated fragment can show the tutorial again.
     */
    private var tutorialShown = false

    private val viewModel: StreamViewModel by viewModels()
    private val adapter = StreamAdapter(this)

    override fun getLayoutId(): Int {
        return R.layout.stream_fragment
    }

    /**
     * Shows the player menu only if the activity holds a MenuFragment under the tag below; if it
     * is missing or of another type, nothing is shown.
     */
    override fun onSubtitlesChosen(
        playData: PlaybackRequest
    ) {

        val bottomSheet = PlayerMenuFragment().apply {
            arguments = bundleOf("playData" to playData)
        }

        val manager = requireActivity().supportFragmentManager
        val fragment = manager.findFragmentByTag("MenuManagerFragmentTag")
        val menu = if (fragment != null && fragment is MenuFragment) fragment else null
        menu?.showMenu(bottomSheet)
    }

    /**
     * Nulls count as zero, and total is divided by 1000 with integer division, so 5 streams and a
     * total of 12500 read "5 Streams in 12s".
     */
    private fun updateTitle(streamCount: Int?, total: Long?) {
        (activity as AppCompatActivity).supportActionBar?.title =
            "${streamCount ?: 0} Streams in ${(total ?: 0L) / 1000}s"
    }

    /**
     * Scrolls back to the first row and focuses it; if that row's view is not laid out yet,
     * findViewByPosition returns null and only the scroll happens.
     */
    override fun onDoubleUp() {
        val list = binding.recyclerView

        list.scrollToPosition(DEFAULT_POSITION)
        val viewHolder = list.layoutManager?.findViewByPosition(DEFAULT_POSITION)
        viewHolder?.requestFocus()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // loadingCount counts pending requests rather than holding a flag, so the bar stays
        // visible until every increment from onStreamClick has been matched by a decrement.
        observe(viewModel.loadingCount) {
                isLoading ->
            val params = binding.progressBar

            if (isLoading!! <= 0) {
                params.hide()
            } else {
                params.show()
            }
        }

        // The list is sorted in place before it is submitted, so the adapter and the title both
        // see the quality order and the same size.
        observe(viewModel.streams) { streams ->

            var sortedStreams = streams!!
            // highest quality first
            if (sortedStreams.size > 1)
                (sortedStreams as MutableList<StreamEntity>).sortWith(StreamQualityComparator())

            updateTitle(sortedStreams.size, viewModel.elapsedTime.value)
            adapter.submitList(sortedStreams)

            // The hint is hidden once more than three streams arrive, and no code here makes it
            // visible again.
            if (sortedStreams.size > 3) {
                binding.hintView.visibility = View.INVISIBLE
            }

            // If the first row's view is not attached yet, tutorialShown stays false and the
            // showcase is tried again on the next streams emission.
            if (!tutorialShown) {
                val manager = binding.recyclerView.layoutManager
                val linear = manager as LinearLayoutManager

                val viewHolder = linear.findViewByPosition(DEFAULT_POSITION)
                if (viewHolder != null) {

                    viewHolder.requestFocus()

                    ShowCaseBuilder(requireActivity()).apply {
                        titleText = requireContext().getString(R.string.tutorial_pick_stream)
                        anchorRef = WeakReference(viewHolder)
                        contentText = "BUBBLE_SHOW_CASE_STREAM_LINK_CLICKED"
                        listener = TutorialListener()
                        show()
                    }

                    tutorialShown = true
                }
            }
        }

        observe(viewModel.error) {
                e ->
            showSnackbarError(e)
        }

        observe(viewModel.elapsedTime) {
                total ->
            updateTitle(viewModel.streams.value?.size, total)
        }

        // The missing title falls back to "..." and the missing duration to 0. The full entity is
        // also attached as mediaEntity, so the player menu gets more than these two fields.
        observe(viewModel.streamToPlay) {
                streamEntity ->

            val playData = PlaybackRequest(
                streamEntity!!,
                viewModel.entityState.value?.title ?: "...",
                null,
                viewModel.entityState.value?.duration ?: 0.toLong()
            )
            playData.mediaEntity = viewModel.entityState.value

            val bottomSheet = PlayerMenuFragment()
            bottomSheet.arguments = bundleOf("playData" to playData)

            val menu = MenuFragment.MenuFragmentLocator.findMenu(requireActivity())
            menu?.showMenu(bottomSheet)
        }
    }

    /**
     * The loading counter is raised before the branch is chosen. Each branch that finishes lowers
     * it again, the Free branch at once and the resolver branches in onCompletion.
     */
    override fun onStreamClick(streamEntity: StreamEntity) {
        viewModel.loadingCount.value = viewModel.loadingCount.value?.inc()

        val premiumType = streamEntity.premiumType

        val liveData = viewModel.streamToPlay

        if (premiumType == PremiumType.Free.ordinal) {

            // free streams need no resolving
            liveData.value = streamEntity
            viewModel.loadingCount.value = viewModel.loadingCount.value?.dec()
        } else if (premiumType == PremiumType.Real_Debrid.ordinal) {
            // onCompletion comes after catch, so the counter is lowered whether the resolver
            // finishes normally, fails with an exception that is only printed, or is cancelled.
            // flowOn moves only the upstream resolver work onto IO.
            viewModel.realDebridResolver.unrestrict(streamEntity)

                .flowOn(Dispatchers.IO)
                .onEach { newPlayData -> liveData.postValue(newPlayData) }

                .catch { e -> e.printStackTrace() }

                .onCompletion {
                    viewModel.loadingCount.postValue(viewModel.loadingCount.value?.dec())
                }
                .launchIn(viewModel.viewModelScope)
        } else if (premiumType == PremiumType.Premiumize.ordinal) {
            viewModel.premiumizeResolver.unrestrict(streamEntity)

                .flowOn(Dispatchers.IO)
                .onEach { newPlayData -> liveData.postValue(newPlayData) }

                .catch { e -> e.printStackTrace() }

                .onCompletion {
                    viewModel.loadingCount.postValue(viewModel.loadingCount.value?.dec())
                }
                .launchIn(viewModel.viewModelScope)
        } else if (premiumType == PremiumType.All_Debrid.ordinal) {
            liveData.value = streamEntity
        }

        // An info snackbar is shown for any premiumType above zero, whichever branch ran above.
        if (streamEntity.premiumType > 0) {
            val msg = resources.getString(R.string.loading)
            showSnackBarInfo(msg)
        }
    }

    /**
     * The sheet receives both the media entity and the clicked stream, and this fragment is its
     * listener, so its results come back through onSubtitlesChosen or onDismissed.
     */
    override fun onStreamLongClick(streamEntity: StreamEntity) {
        val bottomSheet = SubtitlesBottomSheet().apply {
            listener = this@StreamFragment
            arguments = bundleOf(
                "entity" to viewModel.entityState.value,
                "streamEntity" to streamEntity
            )
        }

        bottomSheet.show(parentFragmentManager, "file_items_bottom_sheet")
    }

    /**
     * Clears the action bar title that updateTitle wrote, so it does not stay on the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.title = ""
    }

    /**
     * The force_pref_click extra names the preference key that the accounts screen is asked to act
     * on after navigation.
     */
    override fun onDismissed() {
        val data = bundleOf("force_pref_click" to "pref_open_subtitle_summary")
        // open account screen
        NavigationHelper.navigate(
            androidx.navigation.fragment.NavHostFragment.findNavController(this),
            com.dorroro.ads.R.id.accountsFragment,
            data
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
