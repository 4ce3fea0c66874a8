package com.prisator

import android.util.Log
import androidx.work.Configuration
import java.util.concurrent.Executors
import javax.inject.Inject
import theme.ThemeManager
import themes.Theme

class App : ComponentApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: h1.a_2

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * WorkManager runs workers on two fixed threads. workerFactory is lateinit, so the
     * configuration must only be requested after injection has filled it in, or it throws.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setExecutor(Executors.newFixedThreadPool(2))
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Registers the initializer only once; fails if another one was already set
        val initialized = be.a_2.a
        // getAndSet means only the first call in the process runs this block, even if onCreate
        // runs again.
        if (!initialized.getAndSet(true)) {
            val initializer = be.b_2(this)
            if (mi.h_2.a.get()) {
                throw IllegalStateException("Already initialized")
            }
            val reference = mi.h_2.b
            var set = true
            // Retries only while the slot is still null; any non-null value ends the loop as a
            // failure.
            while (!reference.compareAndSet(null, initializer)) {
                if (reference.get() != null) {
                    set = false
                    break
                }
            }
            if (!set) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
        // Every theme known to themeManager is applied once at startup, in list order.
        for (theme in androidx.room.u_2.o0(themeManager.themes as y6.a_2) as List<Theme>) theme.apply()
    }
}
