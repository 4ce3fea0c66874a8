/*
 * Supplies AdManager instances for dependency injection. It pulls a Context, SharedPreferences and
 * GetHouseAd from their providers and passes them to AdModule.provideAdManager. Nothing is cached,
 * so each get() queries all three providers and calls the module method again.
 */
package com.dorroro.ads.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.domain.usecases.app.GetHouseAd;
import com.dorroro.ads.AdManager;

import javax.inject.Provider;

public final class AdModule_ProvideAdManagerFactory implements Provider<AdManager> {
    private final Provider<Context> contextProvider;
    private final Provider<GetHouseAd> houseAdProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Parameters come in the order context, preferences, house ad, which differs from the field
     * declaration order; create takes the same order as this constructor.
     */
    public AdModule_ProvideAdManagerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GetHouseAd> houseAdProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.houseAdProvider = houseAdProvider;
    }

    @Override
    public AdManager get() {
        return provideAdManager(this.contextProvider.get(), this.sharedPreferencesProvider.get(), this.houseAdProvider.get());
    }

    public static AdModule_ProvideAdManagerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GetHouseAd> houseAdProvider) {
        return new AdModule_ProvideAdManagerFactory(contextProvider, sharedPreferencesProvider, houseAdProvider);
    }

    /**
     * Static entry point, so callers can reach the module without a factory instance; a null
     * result becomes a NullPointerException here instead of reaching the consumer.
     */
    public static AdManager provideAdManager(Context context, SharedPreferences preferences, GetHouseAd houseAd) {
        AdManager provideAdManager = AdModule.INSTANCE.provideAdManager(context, preferences, houseAd);
        if (provideAdManager != null) {
            return provideAdManager;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
