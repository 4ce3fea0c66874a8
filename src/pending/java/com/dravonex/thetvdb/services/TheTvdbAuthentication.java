/*
 * Declares Retrofit calls that return a Token: login posts LoginData as the request body, and
 * refreshToken issues a GET to refresh_token with no body.
 */
package com.dravonex.thetvdb.services;

import com.dravonex.thetvdb.entities.LoginData;
import com.dravonex.thetvdb.entities.Token;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TheTvdbAuthentication {
    @POST("login")
    Call<Token> login(@Body LoginData loginData);

    @GET("refresh_token")
    Call<Token> refreshToken();
}
