/*
 * Declares a Retrofit GET for series updates in a time range; a null Long bound is left out of the
 * query.
 */
package com.dravonex.thetvdb.services;

import com.dravonex.thetvdb.entities.SeriesUpdatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TheTvdbUpdated {
    @GET("updated/query")
    Call<SeriesUpdatesResponse> seriesUpdates(@Query("fromTime") Long fromTime, @Query("toTime") Long toTime);
}
