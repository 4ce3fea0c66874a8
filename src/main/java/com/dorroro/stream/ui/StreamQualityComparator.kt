/*
 * Orders streams by descending quality ordinal by passing the two operands to compareValues in
 * swapped order.
 */
package com.dorroro.stream.ui

import com.domain.persistence.entities.StreamEntity

class StreamQualityComparator : Comparator<StreamEntity> {
    override fun compare(streamOne: StreamEntity, streamTwo: StreamEntity): Int {
        // descending order: higher quality first
        val qualityOne = streamTwo.quality.ordinal
        val qualityTwo = streamOne.quality.ordinal

        return compareValues(qualityOne, qualityTwo)
    }
}
