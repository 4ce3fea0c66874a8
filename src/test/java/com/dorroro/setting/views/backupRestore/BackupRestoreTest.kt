/*
 * Drives one round trip through the backup screen: it seeds preferences and a category row, then
 * writes both through the create-document picker, wipes them, and reads them back through the
 * open-document picker. Each picker is answered in-process with a result whose data is a file Uri
 * in the app's files directory. The restore steps must come after the backups, because they read
 * the files those wrote.
 */
package com.dorroro.setting.views.backupRestore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.dorroro.setting.FromSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Backup and restore from the app's start (home → settings → backup), each entry answered through its document picker. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest : FromSettings() {

    /**
     * The membership checks below compare rows read back against this instance with equals.
     */
    private val heist = CategoryEntity(CategoryEntity.Source.LOCAL, CategoryEntity.Type.Movie, 7, CategoryEntity.SourceType.Search, "Heist films")

    /**
     * Runs the block on the IO dispatcher and blocks until it ends. The instance is fetched anew
     * on each call, which the final check needs after the singleton is reset.
     */
    private fun <T> db(block: (MVDatabase) -> T) = runBlocking(Dispatchers.IO) { block(MVDatabase.getInstance(app)) }

    @Test
    fun settingsAndDatabaseComeBackFromTheirBackupFiles() {
        openSettings().findPreference<Preference>("key_backup_restore")!!.performClick()
        until { (screen() as? BackupRestoreFragment)?.view != null }
        val fragment = screen() as BackupRestoreFragment
        val activity = shadowOf(fragment.requireActivity())
        /** Taps the entry, answers its picker with the file, and waits for the work it starts. */
        fun pick(key: String, action: String, file: File) {
            fragment.findPreference<Preference>(key)!!.performClick()
            val started = activity.nextStartedActivityForResult
            // The entry's key is the assertion message, so a failure names the entry that opened
            // the wrong picker.
            assertEquals(key, action, started.intent.action)
            activity.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Done once the fragment's lifecycle scope has no child jobs left, that is, once the
            // work the result launched there has ended.
            until { fragment.lifecycleScope.coroutineContext[Job]!!.children.none() }
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Uses commit, not apply, so the values are written before the backup reads them; a
        // boolean, a string and an int each must survive.
        prefs.edit().putBoolean("pref_categories_tip", true).putString("player_list", "VLC").putInt("count", 3).commit()
        db { it.categoryDao().insertCategory(heist) }
        val settingFile = File(app.filesDir, "setting-backup")
        val dbFile = File(app.filesDir, "db-backup")
        pick("pref_backup_setting_path", Intent.ACTION_CREATE_DOCUMENT, settingFile)
        pick("pref_backup_db_path", Intent.ACTION_CREATE_DOCUMENT, dbFile)

        // A differing player_list means the restore must overwrite a present value, not only fill
        // in missing ones.
        prefs.edit().clear().putString("player_list", "MX Player").commit()
        db { it.categoryDao().deleteCategory(heist) }
        assertFalse(heist in db { it.categoryDao().getBySource(CategoryEntity.Source.LOCAL) })

        pick("pref_restore_setting_path", Intent.ACTION_OPEN_DOCUMENT, settingFile)
        pick("pref_restore_db_path", Intent.ACTION_OPEN_DOCUMENT, dbFile)

        assertTrue(prefs.getBoolean("pref_categories_tip", false))
        assertEquals("VLC", prefs.getString("player_list", null))
        assertEquals(3, prefs.getInt("count", 0))
        // The restore closed the database; the next start opens it on the restored files.
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertTrue(heist in db { it.categoryDao().getBySource(CategoryEntity.Source.LOCAL) })
    }
}
