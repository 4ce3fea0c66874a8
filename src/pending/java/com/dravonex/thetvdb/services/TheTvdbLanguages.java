/*
 * Declares Retrofit GETs for the list of languages and for one language by id, each returning its
 * own response type.
 */
package com.dravonex.thetvdb.services;

import com.dravonex.thetvdb.entities.LanguageResponse;
import com.dravonex.thetvdb.entities.LanguagesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TheTvdbLanguages {
    @GET("languages")
    Call<LanguagesResponse> allAvailable();

    @GET("languages/{id}")
    Call<LanguageResponse> languageDetails(@Path("id") int id);
}
