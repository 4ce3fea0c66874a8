/*
 * Shows the Trakt account stored in shared preferences and wires its preference clicks to
 * WorkManager jobs. The account JSON under "trakt-oauth-settings" is parsed with Gson into a
 * trakt5 Settings to build the summary text. The sync button and TraktSyncScheduler.schedule queue
 * the same unique chain "trakt_sync_woker", running history, then watchlist, then collection. The
 * background switch adds or cancels a 12-hour periodic BackgroundSync, whose run calls schedule.
 * Logout overwrites both stored account strings with empty strings.
 */
package com.dorroro.setting.views.account.trakt

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorroro.workers.sync.trakt.SyncCollection
import com.dorroro.workers.sync.trakt.SyncHistory
import com.dorroro.workers.sync.trakt.SyncWatchList
import com.dorroro.workers.sync.trakt.UploadTraktJob
import com.google.gson.Gson
import com.norbelor.starone.R
import com.uwetrottmann.trakt5.entities.Settings
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows the signed-in Trakt account and offers sync and logout actions.
 */
@AndroidEntryPoint
class TraktPreferenceFragment : Hilt_TraktPreferenceFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Parses the stored account JSON into Settings for the summary.
     */
    @Inject
    lateinit var gson: Gson

    companion object {

        private const val requestCode = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        setPreferencesFromResource(R.xml.trakt_preferences, rootKey)

        val traktLoginSummary: Preference? = findPreference("pref_trakt_account_sumary")
        if (traktLoginSummary != null) {
            // A missing key gives the empty default, the same value logout writes.
            val accountJson = preferenceManager.sharedPreferences!!.getString(
                "trakt-oauth-settings", ""
            )
            // Gson returns null for an empty string, so a signed-out account leaves the summary
            // blank.
            val settings = gson.fromJson(accountJson, Settings::class.java)
            var summary = ""
            if (settings != null) {
                val user = settings.user
                // The "Account Type" line shows the user's private flag as true or false.
                summary = String.format(
                    "UserName: %s\nAccount Type: %s\nName: %s\nJoined At: %s",
                    user.username,
                    user.isPrivate.toString(),
                    user.name,
                    user.joined_at.toLocalDateTime().toString()
                )
            }
            traktLoginSummary.setSummary(summary)
        }

        val isSyncOnBackground =
            findPreference<SwitchPreference>("pref_sync_on_background")
        // The switch toggles itself before this listener runs, so isChecked is already the new
        // state; returning true marks the click as handled.
        isSyncOnBackground?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            TraktSyncScheduler.background(requireContext(), (it as SwitchPreference).isChecked)
            true
        }

        val logoutPreference = findPreference<Preference>("button_trakt_logout")
        logoutPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Both keys are written as empty strings rather than removed; apply saves them
            // asynchronously.
            val ed = preferenceManager.sharedPreferences!!.edit()
            ed.putString("trakt-settings", "")
            ed.putString("trakt-oauth-settings", "")
            ed.apply()
            true
        }

        val syncPreference = findPreference<Preference>("button_sync")
        syncPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // With KEEP, a tap while an unfinished chain under this name exists is ignored, so the
            // three workers never run twice at once.
            WorkManager
                .getInstance(requireContext())
                .beginUniqueWork(
                    "trakt_sync_woker", ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(SyncHistory::class.java)
                )
                .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                .enqueue()
            true
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    object TraktSyncScheduler {

        /**
         * Besides the sync chain, this also queues UploadTraktJob under its own unique name, so
         * the upload does not wait on the chain.
         */
        fun schedule(context: Context) {
            WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    "trakt_sync_woker", ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(SyncHistory::class.java)
                )
                .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                .enqueue()
            WorkManager.getInstance(context).enqueueUniqueWork("upload_trakt_job", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(UploadTraktJob::class.java))
        }

        /** "Sync in the background": while on, the sync runs as unique periodic work; turned off, that work is cancelled. */
        fun background(context: Context, on: Boolean) {
            val workManager = WorkManager.getInstance(context)
            // KEEP leaves an existing period in place, so switching on again does not restart the
            // 12-hour timer.
            if (!on) workManager.cancelUniqueWork("trakt_background_sync")
            else workManager.enqueueUniquePeriodicWork("trakt_background_sync", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(BackgroundSync::class.java, 12, TimeUnit.HOURS).build())
        }
    }

    /** The periodic work's run: the one-off sync, as the sync screen's button queues it. */
    class BackgroundSync(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
        /**
         * Returns success as soon as the work is queued, so the periodic run does not wait for or
         * reflect the chain's outcome.
         */
        override fun doWork(): Result {
            TraktSyncScheduler.schedule(applicationContext)
            return Result.success()
        }
    }
}
