/*
 * Holds the torrents screen's use cases and two LiveData results: resolvedLink is filled by
 * ResolveLinkCollector and linkChecks by CheckLinksCollector. The collectors also call the error
 * handlers that come from BaseViewModel.
 */
package com.dorroro.premiumservices.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.domain.network.api.realdebrid.model.UnRestrictObject
import com.domain.usecases.premium.realdebrid.UnRestrictCheck
import com.domain.usecases.premium.realdebrid.UnRestrictLink
import data.debrid.usecase.AddMagnetUseCase

class RDTorrentViewModel(
    val repository: AddMagnetUseCase,
    val magnetUseCase: UnRestrictLink,
    val linkUseCase: UnRestrictCheck,
) : BaseViewModel() {
    val resolvedLink = MutableLiveData<UnRestrictObject>()
    /**
     * Collects the link-check results without duplicates, and stays null until the first
     * successful check.
     */
    val linkChecks = MutableLiveData<List<UnRestrictCheckObject>>()

    /** The use cases under the names the torrents screen calls them by. */
    val addMagnetUseCase: AddMagnetUseCase get() = repository
    val unRestrictLinkUseCase: UnRestrictLink get() = magnetUseCase
    val unRestrictCheckUseCase: UnRestrictCheck get() = linkUseCase
}
