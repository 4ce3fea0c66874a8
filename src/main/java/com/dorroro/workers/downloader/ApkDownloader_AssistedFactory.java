// Hilt's generated assisted factory of ApkDownloader (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.downloader;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public final class ApkDownloader_AssistedFactory implements WorkerAssistedFactory<ApkDownloader> {
    @Override
    public ApkDownloader create(Context context, WorkerParameters workerParameters) {
        return new ApkDownloader(context, workerParameters);
    }
}
