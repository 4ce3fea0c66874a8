/*
 * A click starts the database open-document launcher with null input. The result side is
 * registered on the database create-document launcher, so a chosen Uri runs backupDbCoroutine in
 * the lifecycle scope.
 */
package com.dorroro.setting.views.backupRestore

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch

class RestoreDbClickHandler(private val fragment: BackupRestoreFragment) :
        Preference.OnPreferenceClickListener, ActivityResultCallback<Uri?> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.dbRestoreLauncher.launch(null)
        return true
    }

    override fun onActivityResult(uri: Uri?) {
        uri?.let {
            fragment.lifecycleScope.launch {
                fragment.backupDbCoroutine(uri)
            }
        }
    }
}
