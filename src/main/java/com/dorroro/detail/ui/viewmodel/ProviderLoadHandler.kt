/*
 * Turns each Resource passed in into updates on MenuDetailViewModel: ErrorEvent and Failure go to
 * the model's handlers, a Success replaces traktLinks with one menu entry per provider, and any
 * other value is ignored.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.ProviderEntity
import app.ui.model.MenuItemData
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

internal class ProviderLoadHandler(
    private val model: MenuDetailViewModel,
) : suspend (Resource<*>) -> Unit {

    override suspend fun invoke(value: Resource<*>) {
        when (value) {
            is ErrorEvent -> model.onErrorEvent(value)
            is Failure -> model.onFailure(value.throwable)
            is Success -> {
                // Generics are erased, so this cast only checks for a List; a wrong element type
                // fails later, inside the mapping.
                @Suppress("UNCHECKED_CAST")
                val providers = value.data as List<ProviderEntity>
                model.traktLinks.value =
                    providers.mapTo(ArrayList()) { provider ->
                        MenuItemData(
                            icon = com.dorroro.ads.R.drawable.ic_link_black_24dp,
                            name = provider.title,
                            provider = provider,
                        )
                    }
            }
            else -> {
            }
        }
    }
}
