// Hilt's generated assisted factory of GetAdsConfig (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.getAdsConfig;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.usecases.app.GetAdsConfigs;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class GetAdsConfig_AssistedFactory implements WorkerAssistedFactory<GetAdsConfig> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<GetAdsConfigs> getAdsConfigsProvider;
    private final Provider<Gson> gsonProvider;

    public GetAdsConfig_AssistedFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<GetAdsConfigs> getAdsConfigsProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.getAdsConfigsProvider = getAdsConfigsProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GetAdsConfig create(Context context, WorkerParameters workerParameters) {
        return new GetAdsConfig(context, workerParameters, sharedPreferencesProvider.get(), getAdsConfigsProvider.get(), gsonProvider.get());
    }

    public static GetAdsConfig_AssistedFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<GetAdsConfigs> getAdsConfigsProvider, Provider<Gson> gsonProvider) {
        return new GetAdsConfig_AssistedFactory(sharedPreferencesProvider, getAdsConfigsProvider, gsonProvider);
    }
}
