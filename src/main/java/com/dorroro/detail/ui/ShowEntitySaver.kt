/*
 * Passes the show, or null, into the episode screen's binding as its show.
 */
package com.dorroro.detail.ui

import com.domain.persistence.entities.ShowEntity

class ShowEntitySaver(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EpisodeDetailFragment.requireBinding(fragment).setShow(value as ShowEntity?)
    }
}
