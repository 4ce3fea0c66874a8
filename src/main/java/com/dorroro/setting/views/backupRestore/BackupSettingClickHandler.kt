/*
 * A click asks the settings create-document launcher for a file named with the settings prefix
 * followed by today's date as yyyy-MM-dd.
 */
package com.dorroro.setting.views.backupRestore

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch

class BackupSettingClickHandler(private val fragment: BackupRestoreFragment) :
        Preference.OnPreferenceClickListener, ActivityResultCallback<Uri?> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Current date formatted as yyyy-MM-dd
        val fileName = fragment.settingFilePrefix + org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd").format(org.threeten.bp.LocalDate.now())
        fragment.settingBackupLauncher.launch(fileName)
        return true
    }

    /**
     * This is registered on the database open-document launcher, so a picked file runs
     * restoreDbCoroutine, and a null Uri from a cancelled picker does nothing.
     */
    override fun onActivityResult(uri: Uri?) {
        uri?.let {
            fragment.lifecycleScope.launch {
                fragment.restoreDbCoroutine(uri)
            }
        }
    }
}
