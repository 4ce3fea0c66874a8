/*
 * Hands the entity to the resolver's runStreamProvider and returns that flow as it is.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.Flow
import com.domain.usecases.StreamSourceResolver as LoadStream

fun loadStreamRunProviders4(
    entity:StreamEntity,
    loadStream: LoadStream
): Flow<*> {

   return loadStream.runStreamProvider(entity)

}
