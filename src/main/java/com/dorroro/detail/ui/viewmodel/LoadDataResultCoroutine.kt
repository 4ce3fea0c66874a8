/*
 * Posts each non-null entity into the owner's currentItem; a null result is dropped, leaving the
 * previous value.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EntityBase

class LoadDataResultCoroutine(private val owner: BaseDetailViewModel<EntityBase>
) {
    operator fun invoke(result: EntityBase?) {

        result?.run {
            owner.currentItem.postValue(this)
            }
        }

}
