/*
 * Hilt module in the singleton component that builds the app's AdManager from the shared
 * preferences and the GetHouseAd use case.
 */
package com.dorroro.ads.di

import android.content.Context
import android.content.SharedPreferences
import com.domain.usecases.app.GetHouseAd
import com.dorroro.ads.AdManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Provides the app's one AdManager (AdModule_ProvideAdManagerFactory calls it). */
@Module
@InstallIn(SingletonComponent::class)
object AdModule {
    @Provides
    @Singleton
    fun provideAdManager(context: Context, preferences: SharedPreferences, houseAd: GetHouseAd): AdManager =
        AdManager(preferences, houseAd)
}
