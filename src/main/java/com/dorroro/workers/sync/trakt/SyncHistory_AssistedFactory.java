// Hilt's generated assisted factory of SyncHistory (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.sync.trakt;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.persistence.MVDatabase;
import config.AppConfig;
import javax.inject.Provider;

public final class SyncHistory_AssistedFactory implements WorkerAssistedFactory<SyncHistory> {
    private final Provider<MVDatabase> mvDatabaseProvider;
    private final Provider<AppConfig> traktProvider;

    public SyncHistory_AssistedFactory(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        this.mvDatabaseProvider = mvDatabaseProvider;
        this.traktProvider = traktProvider;
    }

    @Override
    public SyncHistory create(Context context, WorkerParameters workerParameters) {
        return new SyncHistory(context, workerParameters, mvDatabaseProvider.get(), traktProvider.get());
    }

    public static SyncHistory_AssistedFactory create(Provider<MVDatabase> mvDatabaseProvider, Provider<AppConfig> traktProvider) {
        return new SyncHistory_AssistedFactory(mvDatabaseProvider, traktProvider);
    }
}
