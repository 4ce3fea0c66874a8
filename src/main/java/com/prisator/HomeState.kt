/*
 * Home screen state: still loading, or loaded with provider entries.
 */
package com.prisator

import com.domain.usecases.ProviderEntry

sealed interface HomeState {
    data object Loading : HomeState
    data class Success(val homeData: List<ProviderEntry>) : HomeState
}
