/*
 * Declares a Retrofit GET for one episode by numeric id, with the language sent as the
 * Accept-Language header.
 */
package com.dravonex.thetvdb.services;

import com.dravonex.thetvdb.entities.EpisodeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TheTvdbEpisodes {
    @GET("episodes/{id}")
    Call<EpisodeResponse> get(@Path("id") int id, @Header("Accept-Language") String language);
}
