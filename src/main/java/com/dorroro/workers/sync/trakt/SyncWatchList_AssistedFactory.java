// Hilt's generated assisted factory of SyncWatchList (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.sync.trakt;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.persistence.MVDatabase;
import config.AppConfig;
import javax.inject.Provider;

public final class SyncWatchList_AssistedFactory implements WorkerAssistedFactory<SyncWatchList> {
    private final Provider<MVDatabase> mvDatabaseProvider;
    private final Provider<AppConfig> traktProvider;

    public SyncWatchList_AssistedFactory(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        this.mvDatabaseProvider = mvDatabaseProvider;
        this.traktProvider = traktProvider;
    }

    @Override
    public SyncWatchList create(Context context, WorkerParameters workerParameters) {
        return new SyncWatchList(context, workerParameters, mvDatabaseProvider.get(), traktProvider.get());
    }

    public static SyncWatchList_AssistedFactory create(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        return new SyncWatchList_AssistedFactory(mvDatabaseProvider, traktProvider);
    }
}
