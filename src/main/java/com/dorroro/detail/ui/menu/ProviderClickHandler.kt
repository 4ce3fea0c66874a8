/*
 * Handles taps on provider menu items for the view model's current entity. Providers marked
 * SHOW_ON_OTHER_APP are loaded through the view model's provider API, which reports to its
 * open-with-app callback. All other providers open the stream fragment with the entity, its title
 * and the provider, and the menu is then dismissed.
 */
package com.dorroro.detail.ui.menu

import ui.detail.adapter.MenuAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.domain.persistence.entities.ProviderSourceType
import com.dorroro.ads.R
import app.ui.model.MenuItemData
import nav.safeNavigate

class ProviderClickHandler(
    private val fragment: MenuDetailFragment
) : MenuAdapter.MenuListener {
    override fun onMenuItemClick(item: MenuItemData) {
        // Nothing happens when the item has no provider or the view model has no entity yet.
        item.provider?.let { provider ->
            fragment.viewModel.entity?.let { entity ->
                if (provider.showType == ProviderSourceType.SHOW_ON_OTHER_APP) {
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    // The load runs in viewModelScope, so it is cancelled with the view model
                    // rather than with this handler, and the menu stays open.
                    viewModel.providerApi.requestLoad(
                        context,
                        viewModel.viewModelScope,
                        viewModel.openWithAppCallback,
                        provider,
                        entity
                    )
                } else {
                    fragment.findNavController().safeNavigate(
                        R.id.streamFragment, bundleOf(
                            "entity" to entity, "title" to entity.general?.title, "provider" to provider
                        )
                    )
                    fragment.dismissMenu()
                }
            }
        }
    }
}
