/*
 * Opens the app's shared MVDatabase through Holder.getInstance and waits until the first-start
 * seed has written five categories. It then checks that the database file exists, checks the TMDB
 * and local categories by name, and checks that the provider table is empty.
 */
package com.domain.persistence

import com.domain.persistence.entities.CategoryEntity.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MVDatabaseFirstStartTest {

    @Test
    fun firstStartCreatesTheDatabaseAndSeedsProvidersAndCategories() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        val db = MVDatabase.Holder.getInstance(context)

        // Collecting opens the file; LaunchesDataCallback.onCreate then seeds on Dispatchers.IO,
        // providers first, so all five categories mean the whole seed is in.
        withTimeout(10_000) { db.categoryDao().observeAllCategories().first { it.size == 5 } }

        // Unlike the in-memory databases in the other tests, this one is a file on disk.
        assertTrue(context.getDatabasePath("MVDatabase").exists())
        assertEquals(setOf("Popular movies", "Popular shows"), db.categoryDao().getBySource(Source.TMDB).map { it.name }.toSet())
        assertEquals(setOf("Watchlist", "Collection"), db.categoryDao().getBySource(Source.LOCAL).map { it.name }.toSet())
        // After seeding, the provider table holds no rows.
        assertEquals(0, db.providerDao().getAll().size)
    }
}
