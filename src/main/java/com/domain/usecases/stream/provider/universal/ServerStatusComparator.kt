/*
 * Orders Player objects by ascending ServerStatus ordinal; a non-Player element fails the cast.
 */
package com.domain.usecases.stream.provider.universal

import com.domain.usecases.stream.model.sstream.Player
import java.util.Comparator

class ServerStatusComparator<T> : Comparator<T> {
    override fun compare(map1: T, map2: T): Int {
        return compareValues((map1 as Player).status.ordinal, (map2 as Player).status.ordinal)
    }
}
