/*
 * Acts both as a preference click listener and as a document-result callback. The click side names
 * a new database backup file. The result side receives Uris from whichever launcher the fragment
 * registered this class on.
 */
package com.dorroro.setting.views.backupRestore

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch

class BackupDbClickHandler(private val fragment: BackupRestoreFragment) :
        Preference.OnPreferenceClickListener, ActivityResultCallback<Uri?> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Current date formatted as yyyy-MM-dd
        val fileName = fragment.dbFilePrefix + org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd").format(org.threeten.bp.LocalDate.now())
        fragment.dbBackupLauncher.launch(fileName)
        return true
    }

    /**
     * This is registered on the settings open-document launcher, so a picked file restores
     * settings, and null from a cancelled picker does nothing.
     */
    override fun onActivityResult(uri: Uri?) {
        uri?.let {
            fragment.lifecycleScope.launch {
                fragment.restoreSettingCoroutine(uri)
            }
        }
    }
}
