package com.domain.usecases

import com.domain.network.api.trakt.services.model.stats.UserStats
import com.domain.usecases.trakt.TraktPreferencesHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Failure
import resource.Progress
import resource.Resource
import resource.Success
import tracking.TrackingStore

/**
 * The signed-in Trakt user's stats (movies, shows and episodes watched, collected, minutes).
 */
class LoadTraktTracking(val source: TraktPreferencesHolder, val store: TrackingStore) {

    /** Whether a Trakt account is signed in (its token is stored). */
    fun isSignedIn(): Boolean = !source.sharedPreferences.getString("trakt.access_token", null).isNullOrEmpty()

    /** Loading, then the stats (null data when Trakt answers no stats) or the error, then Completed. */
    operator fun invoke(): Flow<Resource<UserStats?>> = flow {
        emit(Progress.Loading())
        try {
            val response = source.client.traktServices().userStats("me").execute()
            emit(Success(if (response.isSuccessful) response.body() else null))
        } catch (e: Exception) {
            emit(Failure(e))
        }
        emit(Progress.Completed())
    }.flowOn(Dispatchers.IO)
}
