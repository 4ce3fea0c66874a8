package com.dorroro.detail.ui.menu

import ui.detail.adapter.MenuAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dorroro.detail.ui.viewmodel.MenuDetailViewModel
import com.dorroro.player.PlayerManager
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R
import app.ui.binding.StreamingSectionsBinding
import playback.PlaybackRequest
import util.observe

/**
 * Menu panel with streaming providers and discovery options
 */
class MenuDetailFragment : BaseFragment<StreamingSectionsBinding>() {


    val viewModel: MenuDetailViewModel by viewModels()


    fun getTitle(): String
        = resources.getString(R.string.openwith)

    override fun getLayoutId(): Int
        = R.layout.fragment_detail_menu

        companion object {
            /**
             * Applies the saved state for prefKey, expanded when nothing is stored, and makes the
             * title toggle it. Rotation 180 means expanded and 0 collapsed, which matches the end
             * values in ExpandToggleClickListener.
             */
            fun MenuDetailFragment.setupExpandableSection(
                recyclerView: RecyclerView,
                title: MaterialTextView,
                toggleIcon: ImageView,
                prefKey: String
            ) {
                val isExpanded = sharedPreferences.getBoolean(prefKey, true)

                if (isExpanded) {
                    recyclerView.visibility = View.VISIBLE
                    toggleIcon.rotation = 180f
                } else {
                    recyclerView.visibility = View.GONE
                    toggleIcon.rotation = 0f
                }

                title.setOnClickListener(
                    ExpandToggleClickListener(
                        recyclerView,
                        toggleIcon,
                        this,
                        prefKey
                    )
                )
            }
        }

    lateinit var discoveryAdapter: MenuAdapter
    lateinit var streamAdapter: MenuAdapter
    lateinit var extensionAdapter: MenuAdapter

    /**
     * Must be set before the first list emission, because setupExpandableSection reads it and the
     * toggle listener writes to it.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission builds a new adapter and a new toggle listener, replacing the previous
        // ones. Each section uses its own preference key, so the sections keep separate expanded
        // states.
        observe(viewModel.links) {
            discoveryAdapter = MenuAdapter(DiscoveryClickHandler(this))
            binding.discoverItems.let { recyclerView ->
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
                recyclerView.adapter = discoveryAdapter

                setupExpandableSection(
                    recyclerView,
                    binding.titleDiscover,
                    binding.iconExpandDiscover,
                    "pref_discover_toggle"
                )
            }
            discoveryAdapter.submitList(it)
        }
        // Each stream emission starts playback. When no entity is set, the title falls back to
        // "..." and the season to 0.
        observe(viewModel.stream) { stream ->
            val mediaTitle = viewModel.entity?.let { it.general?.title } ?: "..."
            val season = viewModel.entity?.let { it.userAction?.position } ?: 0L
            PlayerManager.getInstance().play(
                PlaybackRequest(stream, mediaTitle, null, season).apply {
                    this@apply.media = viewModel.entity
                },
                parentFragmentManager
            )
        }
        observe(viewModel.scraperLinks) {
            streamAdapter = MenuAdapter(StreamClickHandler(this))
            binding.streamingItems.let { recyclerView ->
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
                recyclerView.adapter = streamAdapter

                setupExpandableSection(
                    recyclerView,
                    binding.titleStreaming,
                    binding.iconExpandStreaming,
                    "pref_provider_toggle"
                )
            }
            streamAdapter.submitList(it)
            binding.streamingItems.post(StreamingShowCase(this))
        }
        observe(viewModel.traktLinks) {
            extensionAdapter = MenuAdapter(ProviderClickHandler(this))
            binding.extensionItems.let { recyclerView ->
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
                recyclerView.adapter = extensionAdapter

                setupExpandableSection(
                    recyclerView,
                    binding.titleExtension,
                    binding.iconExpandExtension,
                    "pref_extension_toggle"
                )
            }
            extensionAdapter.submitList(it)
        }
    }
}
