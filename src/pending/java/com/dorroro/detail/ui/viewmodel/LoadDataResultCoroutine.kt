package com.dorroro.detail.ui.viewmodel

import entities.EntityBase

class LoadDataResultCoroutine(private val owner: BaseDetailViewModel<EntityBase>
) {
    /**
     * Null results are dropped, so currentItem keeps its previous value.
     */
    operator fun invoke(result: EntityBase?) {

        result?.run {
            owner.currentItem.j(this)
            }
        }

}
