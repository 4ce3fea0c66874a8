// Hilt's generated assisted factory of CheckScraper (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.scapers;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.nativelib.NativeLib;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Holds one provider per service rather than the services themselves, so create asks each provider
 * anew for every worker; AppComponent passes its own wrapped providers, so whether workers share
 * an OkHttpClient or a NativeLib is decided there.
 */
public final class CheckScraper_AssistedFactory implements WorkerAssistedFactory<CheckScraper> {
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<NativeLib> nativeLibProvider;

    public CheckScraper_AssistedFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<NativeLib> nativeLibProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.nativeLibProvider = nativeLibProvider;
    }

    @Override
    public CheckScraper create(Context context, WorkerParameters workerParameters) {
        // The arguments follow CheckScraper's constructor order: WorkManager's context and
        // parameters first, then the client, the preferences and the native library.
        return new CheckScraper(context, workerParameters, okHttpClientProvider.get(), sharedPreferencesProvider.get(), nativeLibProvider.get());
    }

    /**
     * AppComponent's worker map calls this each time its provider is asked for the factory, so
     * every new factory wraps the same three providers.
     */
    public static CheckScraper_AssistedFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<NativeLib> nativeLibProvider) {
        return new CheckScraper_AssistedFactory(okHttpClientProvider, sharedPreferencesProvider, nativeLibProvider);
    }
}
