/*
 * A Hilt-injected screen that lists videos for an entity passed in its arguments under "entity".
 * When the view is created, it sets up a vertical list backed by a VideoAdapter. It also observes
 * the view model's loading progress and videos through observer classes. Finally it runs the
 * trailer use case and routes each result to TrailerVideosHandler in the view model's scope.
 */
package com.dorroro.detail.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.detail.adapter.VideoAdapter
import com.domain.persistence.entities.EntityBase
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProgressRecyclerBinding
import extensions.observe
import com.domain.usecases.LoadTrailer
import com.dorroro.detail.ui.viewmodel.TrailerVideosHandler
import com.dorroro.detail.ui.viewmodel.VideosViewModel
import com.norbelor.starone.R

@AndroidEntryPoint
class VideosFragment : VideosFragmentBase<ProgressRecyclerBinding>() {

    override fun getLayoutId() = R.layout.video_list

    companion object{
        const val defaultIndex = 0
    }
    private val viewModel: VideosViewModel by viewModels()
    lateinit var videosAdapter: VideoAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing entity makes this cast throw, so callers must
        // supply an EntityBase.
        val entity = arguments?.get("entity") as EntityBase
        videosAdapter = VideoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = videosAdapter
        observe(viewModel.loadingProgress, LoadingProgressObserver(this))
        observe(viewModel.videos, VideosObserver(this))
        val param = LoadTrailer.Params(entity)
        // A new collection starts every time the view is created. It runs in the view model's
        // scope, so it is not cancelled when the view is destroyed.
        viewModel.videosUseCase(param).onEach(TrailerVideosHandler(viewModel)).launchIn(viewModel.viewModelScope)
    }

}
