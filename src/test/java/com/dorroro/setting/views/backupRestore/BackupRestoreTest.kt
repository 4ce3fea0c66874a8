package com.dorroro.setting.views.backupRestore

import android.app.Application
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Stands in for the app's Hilt component: only what the fragment's Hilt base asks for. */
class HiltTestApp : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}

/** A host whose fragment component injects the database, as the app's FragmentComponentImpl does. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    lateinit var database: MVDatabase

    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent,
                BackupRestoreFragment_GeneratedInjector {
                override fun injectBackupRestoreFragment(fragment: BackupRestoreFragment) {
                    fragment.mvDatabase = database
                }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class BackupRestoreTest {

    private fun category(name: String) = CategoryEntity(
        CategoryEntity.Source.LOCAL, CategoryEntity.Type.Movie, 7, CategoryEntity.SourceType.Search, name
    )

    @Test
    fun settingsAndDatabaseComeBackFromTheirBackupFiles() {
        val app = RuntimeEnvironment.getApplication()
        val database = Room.databaseBuilder(app, MVDatabase::class.java, "MVDatabase").allowMainThreadQueries().build()
        database.categoryDao().insertCategory(category("Heist films"))

        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).create().get()
        activity.database = database
        val fragment = BackupRestoreFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val prefs = fragment.preferenceManager.sharedPreferences!!
        prefs.edit().putBoolean("pref_categories_tip", true).putString("player_list", "VLC").putInt("count", 3).commit()

        // What the document pickers would hand back: a file Uri per backup.
        val settingFile = Uri.fromFile(File(app.filesDir, "setting-backup"))
        val dbFile = Uri.fromFile(File(app.filesDir, "db-backup"))
        runBlocking {
            fragment.backupSettingCoroutine(settingFile)
            fragment.backupDbCoroutine(dbFile)
        }

        prefs.edit().clear().putString("player_list", "MX Player").commit()
        database.categoryDao().deleteCategory(category("Heist films"))
        assertEquals(emptyList<CategoryEntity>(), database.categoryDao().getBySource(CategoryEntity.Source.LOCAL))

        runBlocking {
            fragment.restoreSettingCoroutine(settingFile)
            fragment.restoreDbCoroutine(dbFile)
        }

        assertTrue(prefs.getBoolean("pref_categories_tip", false))
        assertEquals("VLC", prefs.getString("player_list", null))
        assertEquals(3, prefs.getInt("count", 0))
        val reopened = Room.databaseBuilder(app, MVDatabase::class.java, "MVDatabase").allowMainThreadQueries().build()
        assertEquals(listOf("Heist films"), reopened.categoryDao().getBySource(CategoryEntity.Source.LOCAL).map { it.name })
        reopened.close()
    }
}
