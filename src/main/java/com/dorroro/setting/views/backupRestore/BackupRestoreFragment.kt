/*
 * Backup and restore screen that wires four preferences to four document launchers. A click
 * handler starts a launcher. Each launcher's result goes to the handler instance it was registered
 * with, which runs the matching coroutine on the fragment's lifecycle scope. The launchers are
 * field initializers, so registerForActivityResult runs before the fragment is created, as the API
 * requires.
 */
package com.dorroro.setting.views.backupRestore

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import com.domain.persistence.MVDatabase
import com.norbelor.starone.R
import contract.CreateDocumentContract
import contract.OpenDocumentContract

class BackupRestoreFragment : Hilt_BackupRestoreFragment(),
        android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val requestCode = 0
    }

    val dbFilePrefix = "db-"
    val settingFilePrefix = "setting-"

    lateinit var mvDatabase: MVDatabase

    /**
     * Results are routed by registration, not by handler name. The settings backup result reaches
     * backupSettingCoroutine through RestoreSettingClickHandler, and settings restore reaches
     * restoreSettingCoroutine through BackupDbClickHandler. Database backup reaches
     * backupDbCoroutine through RestoreDbClickHandler, and database restore reaches
     * restoreDbCoroutine through BackupSettingClickHandler.
     */
    val settingBackupLauncher = registerForActivityResult(CreateDocumentContract(), RestoreSettingClickHandler(this))
    val settingRestoreLauncher = registerForActivityResult(OpenDocumentContract(), BackupDbClickHandler(this))
    val dbBackupLauncher = registerForActivityResult(CreateDocumentContract(), RestoreDbClickHandler(this))
    val dbRestoreLauncher =
            registerForActivityResult(OpenDocumentContract(), BackupSettingClickHandler(this))

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.backup_restore_preferences, rootKey)

        val backupDbPrefKey = "pref_backup_db_path"
        findPreference<Preference>(backupDbPrefKey)?.onPreferenceClickListener = BackupDbClickHandler(this)

        val restoreDbPrefKey = "pref_restore_db_path"
        findPreference<Preference>(restoreDbPrefKey)?.onPreferenceClickListener = RestoreDbClickHandler(this)

        val backupSettingPrefKey = "pref_backup_setting_path"
        findPreference<Preference>(backupSettingPrefKey)?.onPreferenceClickListener =
                BackupSettingClickHandler(this)

        val restoreSettingPrefKey = "pref_restore_setting_path"
        findPreference<Preference>(restoreSettingPrefKey)?.onPreferenceClickListener =
                RestoreSettingClickHandler(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = Unit
}
