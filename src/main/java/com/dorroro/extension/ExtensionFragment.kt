/*
 * Shows providers in two lists split by their selected flag, and flips that flag when a provider
 * is clicked. Emissions from the view model's provider state flow go to classifyProvider, and the
 * providers LiveData feeds both adapters. A click changes the entity's selected field in place and
 * hands the entity to updateProvider. Both adapters use this fragment as their click listener.
 */
package com.dorroro.extension

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.domain.persistence.entities.ProviderEntity
import com.dorroro.extension.ui.viewmodel.ExtensionViewModel
import com.dorroro.extension.ui.viewmodel.classifyProvider
import com.dorroro.extension.ui.viewmodel.updateProvider
import com.norbelor.starone.R
import app.extensionbinding.ExtensionFragmentBinding as ExtensionBinding
import providers.ProviderAdapter
import kotlinx.coroutines.launch

class ExtensionFragment :
    HiltBaseBindingFragment<ExtensionBinding>(),
    ProviderAdapter.ProviderClickListener {

    private val viewModel by viewModels<ExtensionViewModel>()

    private lateinit var selectedProviders: ProviderAdapter
    private lateinit var unselectProviders: ProviderAdapter

    override fun getLayoutId() = R.layout.extension_fragment

    fun observe() {
        val providers = viewModel.providerStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when it stops
            // and restarts on the next start; null emissions are skipped.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                providers.collect { allProvider ->
                    allProvider?.let { viewModel.classifyProvider(it) }
                }
            }
        }

        // Each update is split by selected into two disjoint sublists, so every provider lands in
        // exactly one of the two adapters.
        viewModel.providers.observe(viewLifecycleOwner) { providers ->
            unselectProviders.submitList(providers.filter {
                it.selected.not()
            })
            selectedProviders.submitList(providers.filter {
                it.selected
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()

        selectedProviders = ProviderAdapter(this)
        binding.selectedList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectedProviders
        }

        unselectProviders = ProviderAdapter(this)
        binding.unselectedList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = unselectProviders
        }

        observe()
    }

    override fun onProviderClicked(provider: ProviderEntity) {
        // The entity is changed before it is passed on, so any other holder of this same instance
        // sees the new flag.
        provider.selected = provider.selected.not()
        viewModel.updateProvider(provider)
    }

}
