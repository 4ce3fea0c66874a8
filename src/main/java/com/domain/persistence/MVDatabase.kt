/*
 * Declares the Room database over seven entity tables at schema version 3 and hands out one shared
 * instance. getInstance builds it on the first call, attaching the seeding callback and two
 * migrations that rewrite ProviderEntity.authority values; later calls return the same object.
 */
package com.domain.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.ShowEntity
import app.episodes.CategoryDao
import app.episodes.EpisodeDao
import app.episodes.JobDao
import app.episodes.MovieDao
import app.episodes.ProviderDao
import app.episodes.SeasonDao
import app.episodes.ShowDao
import converters.DateConverter

@Database(
	entities = arrayOf(CategoryEntity::class, EpisodeEntity::class, JobEntity::class,
		MovieEntity::class, SeasonEntity::class, ShowEntity::class, ProviderEntity::class),
	version = 3, exportSchema = false
)
@TypeConverters(Converters::class, DateConverter::class)
abstract class MVDatabase : RoomDatabase() {
	abstract fun providerDao(): ProviderDao
	abstract fun seasonDao(): SeasonDao
	abstract fun showDao(): ShowDao
	abstract fun movieDao(): MovieDao
	abstract fun jobDao(): JobDao
	abstract fun episodeDao(): EpisodeDao
	abstract fun categoryDao(): CategoryDao

	companion object Holder {
		lateinit var instance: MVDatabase
		private const val DB_NAME = "MVDatabase"

		/**
		 * Synchronized so two threads cannot both find instance uninitialized and build two
		 * databases; reading instance directly before any call throws
		 * UninitializedPropertyAccessException.
		 */
		@Synchronized
		fun getInstance(ctx: Context): MVDatabase {
			if (!::instance.isInitialized) {
				instance = Room.databaseBuilder(ctx, MVDatabase::class.java, DB_NAME)
					.addCallback(LaunchesDataCallback(ctx))
					.addMigrations(Migration(1, 2) {
						// Removes every occurrence of the literal text from each authority, e.g.
						// 'com.domain.api.foo' becomes 'foo'; rows without it are unchanged.
						it.execSQL("UPDATE ProviderEntity SET authority = replace(authority,'com.domain.api.','')")
					})
					.addMigrations(Migration(2, 3) {
						// Same rewrite, using the running app's package name followed by a dot.
						it.execSQL("UPDATE ProviderEntity SET authority = replace(authority,'${ctx.packageName}.','')")
					})
					.build()
			}
			return instance
		}
	}
}
