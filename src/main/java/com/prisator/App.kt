/*
 * Supplies WorkManager with a configuration that uses the injected Hilt worker factory. At startup
 * it initialises the time-zone library and then applies each theme the injected holder lists.
 */
package com.prisator

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.holder.ContextHolder
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.concurrent.Executors
import javax.inject.Inject

class App : ComponentApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var themeManager: ContextHolder

    /**
     * A new configuration, with its own two-thread pool, is built on each read. It reads
     * workerFactory, so injection must already have run, and WorkManager logs below INFO are
     * dropped.
     */
    override val workManagerConfiguration: Configuration get() =
        Configuration.Builder()
            .setExecutor(Executors.newFixedThreadPool(2))
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Registers the time-zone rules once; a second call in the process does nothing
        AndroidThreeTen.init(this)
        // The loop runs over a snapshot from toList(), so anything apply() does to themes does not
        // disturb the iteration.
        for (theme in themeManager.themes.toList()) theme.apply()
    }
}
