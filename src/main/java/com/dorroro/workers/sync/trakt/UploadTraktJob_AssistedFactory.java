// Hilt's generated assisted factory of UploadTraktJob (written by hand in the style of the generated
// factories: no annotation processor runs in this build). AppComponent maps the worker's class name to it.
package com.dorroro.workers.sync.trakt;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.domain.persistence.MVDatabase;
import javax.inject.Provider;
import trakt.AddToTraktCollectionsAction;
import trakt.AddToTraktWatchedListAction;
import trakt.AddToTraktWatchlistAction;
import trakt.RemoveFromTraktCollectionsAction;
import trakt.RemoveFromTraktWatchedListAction;
import trakt.RemoveFromTraktWatchlistAction;

/**
 * Builds UploadTraktJob from the database and six Trakt actions, which add to and remove from the
 * collections, the watched list and the watchlist; each is held as a provider, so every new worker
 * asks for its own instances.
 */
public final class UploadTraktJob_AssistedFactory implements WorkerAssistedFactory<UploadTraktJob> {
    /**
     * AppComponent passes its own databaseProvider here, the same provider its action lambdas
     * read.
     */
    private final Provider<MVDatabase> mvDatabaseProvider;
    private final Provider<AddToTraktCollectionsAction> addToTraktCollectionsProvider;
    private final Provider<RemoveFromTraktCollectionsAction> removeFromTraktCollectionsProvider;
    private final Provider<AddToTraktWatchedListAction> addToTraktWatchedListProvider;
    private final Provider<RemoveFromTraktWatchedListAction> removeFromTraktWatchedListProvider;
    private final Provider<AddToTraktWatchlistAction> addToTraktWatchlistProvider;
    private final Provider<RemoveFromTraktWatchlistAction> removeFromTraktWatchlistProvider;

    /**
     * This is the only way to build the factory, because there is no static create; AppComponent's
     * worker map calls it directly with lambdas that build each action from the database and a new
     * AppConfig.
     */
    public UploadTraktJob_AssistedFactory(Provider<MVDatabase> mvDatabaseProvider,
            Provider<AddToTraktCollectionsAction> addToTraktCollectionsProvider,
            Provider<RemoveFromTraktCollectionsAction> removeFromTraktCollectionsProvider,
            Provider<AddToTraktWatchedListAction> addToTraktWatchedListProvider,
            Provider<RemoveFromTraktWatchedListAction> removeFromTraktWatchedListProvider,
            Provider<AddToTraktWatchlistAction> addToTraktWatchlistProvider,
            Provider<RemoveFromTraktWatchlistAction> removeFromTraktWatchlistProvider) {
        this.mvDatabaseProvider = mvDatabaseProvider;
        this.addToTraktCollectionsProvider = addToTraktCollectionsProvider;
        this.removeFromTraktCollectionsProvider = removeFromTraktCollectionsProvider;
        this.addToTraktWatchedListProvider = addToTraktWatchedListProvider;
        this.removeFromTraktWatchedListProvider = removeFromTraktWatchedListProvider;
        this.addToTraktWatchlistProvider = addToTraktWatchlistProvider;
        this.removeFromTraktWatchlistProvider = removeFromTraktWatchlistProvider;
    }

    @Override
    public UploadTraktJob create(Context context, WorkerParameters workerParameters) {
        // Each provider is called once per worker, so two workers built one after another get
        // separate action objects when the providers build new ones, as AppComponent's lambdas do;
        // the arguments follow UploadTraktJob's constructor: the database first, then the
        // collections, the watched list and the watchlist, each add before its remove.
        return new UploadTraktJob(context, workerParameters, mvDatabaseProvider.get(),
                addToTraktCollectionsProvider.get(), removeFromTraktCollectionsProvider.get(),
                addToTraktWatchedListProvider.get(), removeFromTraktWatchedListProvider.get(),
                addToTraktWatchlistProvider.get(), removeFromTraktWatchlistProvider.get());
    }
}
