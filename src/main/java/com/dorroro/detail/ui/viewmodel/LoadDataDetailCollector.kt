/*
 * Posts each non-null entity to detailItem, casting it to MutableLiveData so it can be written;
 * null input is ignored.
 */
package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.domain.persistence.entities.EntityBase

class LoadDataDetailCollector(
    private val viewModel: BaseDetailViewModel<EntityBase>
) {
    //Collectors
    suspend operator fun invoke(entity: EntityBase?) {
        entity?.let {
            (viewModel.detailItem as MutableLiveData<EntityBase>).postValue(it)
        }
    }
}
