package com.dorroro.setting.views.backupRestore

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch

class RestoreSettingClickHandler(private val fragment: BackupRestoreFragment) :
        Preference.OnPreferenceClickListener, ActivityResultCallback<Uri?> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The picker opens on any document type. The chosen Uri comes back to the other handler.
        fragment.settingRestoreLauncher.launch(null)
        return true
    }

    override fun onActivityResult(uri: Uri?) {
        // The result of the settings backup picker; a cancelled picker gives null and nothing runs.
        uri?.let {
            fragment.lifecycleScope.launch {
                fragment.backupSettingCoroutine(uri)
            }
        }
    }
}
