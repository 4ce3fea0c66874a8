/*
 * Declares Retrofit GETs under search/series: params reads the params endpoint, and series runs a
 * query built from the given filters.
 */
package com.dravonex.thetvdb.services;

import com.dravonex.thetvdb.entities.SearchParamsResponse;
import com.dravonex.thetvdb.entities.SeriesResultsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TheTvdbSearch {
    @GET("search/series/params")
    Call<SearchParamsResponse> params();

    @GET("search/series")
    Call<SeriesResultsResponse> series(@Query("name") String name, @Query("imdbId") String imdbId, @Query("zap2itId") String zap2itId, @Query("slug") String slug, @Header("Accept-Language") String language);
}
