// Hilt's generated assisted factory of SyncCollection (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.sync.trakt;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.persistence.MVDatabase;
import config.AppConfig;
import javax.inject.Provider;
import trakt.GetCollectionMovieOnTrakt;
import trakt.GetCollectionShowSummaryOnTrakt;

public final class SyncCollection_AssistedFactory implements WorkerAssistedFactory<SyncCollection> {
    private final Provider<MVDatabase> mvDatabaseProvider;
    private final Provider<AppConfig> traktProvider;

    public SyncCollection_AssistedFactory(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        this.mvDatabaseProvider = mvDatabaseProvider;
        this.traktProvider = traktProvider;
    }

    @Override
    public SyncCollection create(Context context, WorkerParameters workerParameters) {
        AppConfig trakt = traktProvider.get();
        return new SyncCollection(context, workerParameters, mvDatabaseProvider.get(), trakt,
                new GetCollectionMovieOnTrakt(trakt), new GetCollectionShowSummaryOnTrakt(trakt));
    }

    public static SyncCollection_AssistedFactory create(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        return new SyncCollection_AssistedFactory(mvDatabaseProvider, traktProvider);
    }
}
