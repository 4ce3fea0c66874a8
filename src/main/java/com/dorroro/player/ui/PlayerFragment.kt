/*
 * Shows the PlayerManager singleton's players in a vertical list: once the view exists it attaches
 * a fresh adapter, posts the players into the view model's LiveData, then observes it so each list
 * reaches the adapter.
 */
package com.dorroro.player.ui

import ui.player.adapter.PlayerListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroro.player.PlayerManager
import com.dorroro.player.ui.viewmodel.PlayerViewModel
import com.norbelor.starone.R
import databinding.PlayerFragmentBinding

class PlayerFragment : HiltPlayerBindingFragment<PlayerFragmentBinding>() {

    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerAdapter: PlayerListAdapter

    override fun getLayoutId(): Int {
        return R.layout.player_fragment
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerAdapter = PlayerListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = playerAdapter

        // Load players
        viewModel.apply { players.postValue(PlayerManager.getInstance().getPlayers()) }

        // Observe players list
        viewModel.players.observe(viewLifecycleOwner) { players ->
            playerAdapter.submitList(players)
        }
    }
}
