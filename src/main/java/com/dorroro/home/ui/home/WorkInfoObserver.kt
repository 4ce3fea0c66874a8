package com.dorroro.home.ui.home

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.util2.IntentHelper
import com.dorroro.workers.downloader.ApkDownloader
import com.norbelor.starone.R

/**
 * Written from its caller (the first commit's class is missing): watches the update check
 * ("check_new_version_woker") and, when it found a newer version, shows its name and description.
 * Download queues ApkDownloader for the offered APK and marks the update as requested (the home
 * screen then watches the check no more); the saved file is opened for install once downloaded.
 */
class WorkInfoObserver(private val fragment: HomeFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(infos: List<WorkInfo>) {
        val data = infos.firstOrNull { it.state == WorkInfo.State.SUCCEEDED }?.outputData ?: return
        if (data.getString("apk_url") == null || !fragment.isAdded) return
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(data.getString("apk_name"))
            .setMessage(data.getString("apk_description"))
            .setPositiveButton(R.string.update_download) { _, _ -> download(data.getString("apk_url"), data.getString("apk_name")) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun download(url: String?, name: String?) {
        IntentHelper.isNewUpdateRequested = true
        val activity = fragment.requireActivity()
        val request = OneTimeWorkRequest.Builder(ApkDownloader::class.java)
            .setInputData(workDataOf("key_file_url" to url, "key_file_name" to name, "key_file_type" to "apk")).build()
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(activity) { info ->
            if (info?.state != WorkInfo.State.SUCCEEDED) return@observe
            activity.startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(info.outputData.getString("key_file_uri")), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
    }
}
