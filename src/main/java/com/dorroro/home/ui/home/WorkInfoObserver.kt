package com.dorroro.home.ui.home

import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo

/**
 * Written from its caller (the first commit's class is missing): watches the update check
 * ("check_new_version_woker") and, when it found a newer version, shows its name and description.
 */
class WorkInfoObserver(private val fragment: HomeFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(infos: List<WorkInfo>) {
        val data = infos.firstOrNull { it.state == WorkInfo.State.SUCCEEDED }?.outputData ?: return
        if (data.getString("apk_url") == null || !fragment.isAdded) return
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(data.getString("apk_name"))
            .setMessage(data.getString("apk_description"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
