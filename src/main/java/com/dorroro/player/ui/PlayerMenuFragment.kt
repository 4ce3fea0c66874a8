/*
 * Lets the user pick a player from a list and then either launch it or install it. onViewCreated
 * looks up the contract whose source equals PlayerManager's current type and hands it to a
 * PlayerMenuAdapter. It then wires the buttons and shows a tutorial bubble on the play button. The
 * adapter reports each choice through onPlayerSelected, which records it and calls
 * updatePlayerState to swap the play and install buttons. PlayerManager's type is shared state: it
 * sets the starting selection here and is overwritten only when a chosen player is installed.
 */
package com.dorroro.player.ui

import ui.player.adapter.PlayerMenuAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.UiClickListener
import com.dorroro.player.PlayerContract
import com.dorroro.player.PlayerManager
import com.dorroro.player.ui.viewmodel.PlayerMenuViewModel
import com.google.android.material.button.MaterialButton
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlayerMenuFragmentBinding
import app.events.MenuClickListener
import app.util2.IntentHelper
import ui2.BubbleShowCase
import ui2.ShowCaseBuilder as BubbleShowCaseBuilder
import ui2.ShowCaseListener
import java.lang.ref.WeakReference
import java.util.NoSuchElementException

@AndroidEntryPoint
class PlayerMenuFragment : HiltBindingFragment<PlayerMenuFragmentBinding>(),
    PlayerMenuAdapter.OnPlayerSelectedListener {
    lateinit var playerMenuAdapter: PlayerMenuAdapter
    val viewModel by viewModels<PlayerMenuViewModel>()

    override fun getTitle(): String {
        return resources.getString(R.string.title_select_and_play)
    }

    /**
     * Treats the contract's title as a package name. If that package is installed, the manager's
     * type switches to this source and play is shown. Otherwise install is shown and the type
     * keeps its previous value.
     */
    fun updatePlayerState(playerContract: PlayerContract) {
        val context = requireContext()
        val playerPackage = playerContract.title
        if (!IntentHelper.isInstalled(context, playerPackage)) {
            binding.btnPlay.visibility = View.GONE
            binding.btnInstall.visibility = View.VISIBLE
        } else {
            PlayerManager.getInstance.setType(playerContract.source)
            binding.btnPlay.visibility = View.VISIBLE
            binding.btnInstall.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.player_menu_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no player's source matches the current type, the else branch throws, so the manager
        // must hold a type found in its own list before this view is created.
        val playerContract = PlayerManager.getInstance.getPlayers().find {
            it.source == PlayerManager.getInstance.getType()
        }
        if (playerContract != null) {
            playerMenuAdapter = PlayerMenuAdapter(this, playerContract)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            binding.recyclerView.setAdapter(playerMenuAdapter)
            binding.btnPlay.requestFocus()
            binding.btnInstall.setOnClickListener(UiClickListener(this, 10))
            binding.btnPlay.setOnClickListener(MenuClickListener(this, 8))
            // Sets the buttons from the adapter's selection before any user choice, so either play
            // or install is visible from the start.
            updatePlayerState(playerMenuAdapter.selectedPlayer)
            viewModel.players.observe(viewLifecycleOwner, MenuListObserver(this))
            val fragmentActivity = requireActivity()
            val builder = BubbleShowCaseBuilder(fragmentActivity)
            val string = requireContext().getString(R.string.tutorial_play)
            builder.titleText = string
            val materialButton = binding.btnPlay
            builder.anchorRef = WeakReference<View>(materialButton)
            builder.contentText = "BUBBLE_SHOW_CASE_PLAY_BTN_CLICKED"
            builder.listener = object : ShowCaseListener{
                override fun onShown(bubbleShowCase: BubbleShowCase) {
                }

                // Closing the bubble acts as a tap on play, then dismisses it.
                override fun onClosed(bubbleShowCase: BubbleShowCase) {
                    binding.btnPlay.performClick()
                    bubbleShowCase.dismiss()
                }

                override fun onNextStep(bubbleShowCase: BubbleShowCase) {
                }

                override fun onFinished(bubbleShowCase: BubbleShowCase) {
                }

            }
            builder.show()

        } else {
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }

    /**
     * Invoked by the adapter when a row is chosen.
     */
    override fun onPlayerSelected(playerContract: PlayerContract) {
        playerMenuAdapter.notifyDataSetChanged()
        playerMenuAdapter.selectedPlayer = playerContract
        updatePlayerState(playerContract)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
