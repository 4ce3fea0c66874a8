/*
 * Keeps the first good-enough stream for quick play: each StreamEntity is logged, then stored in
 * the model's stream only while that is still null and its quality clears a threshold chosen by
 * the item's type.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.EntityBase
import logging.Logger

internal class QuickPlayStreamHandler(
    private val item: EntityBase,
    private val model: MenuDetailViewModel,
) : suspend (StreamEntity) -> Unit {

    override suspend fun invoke(it: StreamEntity) {
        Logger.log(it.resolvedUrl ?: "")
        if (item is MovieEntity) {
            // Quality is compared by enum declaration order, so _720 and every constant declared
            // after it pass.
            if (model.stream.value == null && it.quality.ordinal >= Quality._720.ordinal) {
                model.stream.value = it
            }
        } else if (item is EpisodeEntity && model.stream.value == null && it.quality.ordinal >= Quality.HD.ordinal) {
            model.stream.value = it
        }
    }
}
