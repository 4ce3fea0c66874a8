// Hilt's generated assisted factory of CheckUpdate (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.update;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.persistence.MVDatabase;
import com.domain.usecases.app.GetUpdate;
import javax.inject.Provider;

public final class CheckUpdate_AssistedFactory implements WorkerAssistedFactory<CheckUpdate> {
    private final Provider<MVDatabase> mvDatabaseProvider;
    private final Provider<GetUpdate> checkUpdateProvider;

    public CheckUpdate_AssistedFactory(Provider<MVDatabase> mvDatabaseProvider, Provider<GetUpdate> checkUpdateProvider) {
        this.mvDatabaseProvider = mvDatabaseProvider;
        this.checkUpdateProvider = checkUpdateProvider;
    }

    @Override
    public CheckUpdate create(Context context, WorkerParameters workerParameters) {
        return new CheckUpdate(context, workerParameters, mvDatabaseProvider.get(), checkUpdateProvider.get());
    }

    public static CheckUpdate_AssistedFactory create(Provider<MVDatabase> mvDatabaseProvider, Provider<GetUpdate> checkUpdateProvider) {
        return new CheckUpdate_AssistedFactory(mvDatabaseProvider, checkUpdateProvider);
    }
}
