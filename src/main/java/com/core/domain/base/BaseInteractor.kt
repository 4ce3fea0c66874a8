package com.core.domain.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import resource.Failure
import resource.Progress
import resource.Resource

/**
 * Abstraction of a use case in the domain layer
 */
abstract class BaseInteractor<T, in P : Params> {

    abstract suspend fun FlowCollector<Resource<T>>.execute(params: P)

    /**
     * Emits Loading, then whatever execute emits, then Completed. An exception skips Completed and
     * ends the flow with a Failure.
     */
    operator fun invoke(params: P): Flow<Resource<T>> = flow<Resource<T>> {
        emit(Progress.Loading())
        execute(params)
        emit(Progress.Completed())
    }.flowOn(Dispatchers.IO)
        .catch { exception ->
            // Errors from upstream are emitted as a failure
            emit(Failure(exception))
        }
}
