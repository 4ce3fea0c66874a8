/*
 * Lets the user start the Trakt sync and follows its unique work "trakt_sync_woker" through
 * LiveData, showing one status icon per worker and the last sync time. The button goes through
 * TraktPreferenceFragment.TraktSyncScheduler.schedule, which also queues the upload job, while the
 * menu item queues only the three-worker chain. The time of a fully successful sync is saved under
 * "pref_last_sync" and shown again when the view is created. The syncing flag records that an
 * unfinished state was seen, so the finished text reads "Done" instead of "Sync".
 */
package com.dorroro.setting.views.account.trakt

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorroro.setting.viewmodel.TraktSyncViewModel
import com.dorroro.workers.sync.trakt.SyncCollection
import com.dorroro.workers.sync.trakt.SyncHistory
import com.dorroro.workers.sync.trakt.SyncWatchList
import com.norbelor.starone.R
import dagger.hilt.android.AndroidEntryPoint
import bindings.FragmentTraktSyncBinding as TraktSyncBinding
import extensions.observe
import javax.inject.Inject
import logging.Logger
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Runs the Trakt sync workers and shows the state of each of them.
 */
@AndroidEntryPoint
class TraktSyncFragment : Hilt_TraktSyncFragment<TraktSyncBinding>(), MenuProvider {

    private val viewModel: TraktSyncViewModel by viewModels()

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private var syncing = false

    companion object {

        private const val requestCode = 0

        /**
         * Maps a worker's state to its icon: SUCCEEDED shows the history icon, RUNNING a spinning
         * sync icon, BLOCKED hides the icon, and any other state, such as ENQUEUED, FAILED or
         * CANCELLED, shows the error icon.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun updateStatusIcon(ic: AppCompatImageView, state: WorkInfo.State) {

            // Made visible first so that BLOCKED is the only state that hides the icon.
            ic.visibility = View.VISIBLE
            if (state == WorkInfo.State.SUCCEEDED) {
                ic.setImageResource(com.dorroro.ads.R.drawable.ic_history)
                ic.clearAnimation()
            } else if (state == WorkInfo.State.RUNNING) {
                // Spins about the icon's centre, one turn per 1000 ms, until a later state calls
                // clearAnimation.
                RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }.also { rotate ->
                    ic.startAnimation(rotate)
                }
                ic.setImageResource(com.dorroro.ads.R.drawable.ic_sync)
            } else if (state == WorkInfo.State.BLOCKED) {
                // INVISIBLE keeps the icon's space, so the row layout does not shift while a
                // worker waits on the one before it.
                ic.visibility = View.INVISIBLE
            } else {
                ic.setImageResource(com.dorroro.ads.R.drawable.ic_sync_error)
                ic.clearAnimation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tying the provider to this fragment at RESUMED shows the sync menu only while the screen
        // is resumed and removes it when the fragment is destroyed.
        requireActivity()
            .addMenuProvider(this, this, Lifecycle.State.RESUMED)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.fragment_trakt_sync

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears items added by other providers, leaving only the sync menu.
        menu.clear()
        menuInflater.inflate(R.menu.trakt_sync_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null until one full sync has succeeded; INVISIBLE keeps the line's space.
        val summary = sharedPreferences.getString("pref_last_sync", null)
        if (summary != null) {
            binding.tvLastSync.visibility = View.VISIBLE
            binding.tvLastSync.text = summary
        } else {
            binding.tvLastSync.visibility = View.INVISIBLE
        }

        binding.btnSync.setOnClickListener {
            TraktPreferenceFragment.TraktSyncScheduler.schedule(requireContext())
        }

        observe(
            WorkManager
                .getInstance(requireContext())
                .getWorkInfosForUniqueWorkLiveData("trakt_sync_woker")
        ) {
            // Counts succeeded workers in the list; with history and watchlist done and collection
            // running, success is 2 and the screen still shows that it is synchronizing.
            var success = 0
            it!!.forEach { info ->

                val workTags = info.tags
                Logger.log("${workTags} is ${info.state.name} ")
                if (info.state == WorkInfo.State.SUCCEEDED) {
                    success += 1
                }

                // Tells the workers apart by their first tag, compared against the class names
                // that OneTimeWorkRequest.from adds as tags.
                if (workTags.first() == SyncCollection::class.java.name) {
                    updateStatusIcon(binding.imgCollectionStatus, info.state)
                } else if (workTags.first() == SyncWatchList::class.java.name) {
                    updateStatusIcon(binding.imgWatchlistStatus, info.state)
                } else if (workTags.first() == SyncHistory::class.java.name) {
                    updateStatusIcon(binding.imgHistoryStatus, info.state)
                }

            }
            // An empty list means no chain under this name exists, and the texts are left as
            // loaded.
            if (it.isNotEmpty()) {

                // All three sync workers have finished.
                if (success == 3) {
                    // Fills the last-sync format string with the current local time in ISO local
                    // date-time form.
                    val now = resources.getString(R.string.last_sync_format)
                        .format(LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))

                    sharedPreferences
                        .edit()
                        .putString("pref_last_sync", now).apply()

                    // If this fragment saw no unfinished state, as when opened after a sync had
                    // already finished, the button keeps "Sync"; after watching progress it shows
                    // "Done".
                    if (!syncing) {
                        binding.btnSync.text = "Sync"
                        syncing = false
                    } else {
                        binding.btnSync.text = "Done"
                    }
                    binding.tvLastSync.text = now
                } else {
                    // Any outcome other than three successes, failures included, shows the
                    // synchronizing text and blanks the last-sync line.
                    syncing = true
                    binding.tvLastSync.text = ""
                    binding.btnSync.text = resources.getString(R.string.synchronizing)
                }
            }

        }
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        // Queues only the three-worker chain, without the upload job that the button's schedule
        // call also adds.
        if (menuItem.itemId == R.id.trakt_sync) {
            WorkManager
                .getInstance(requireContext())
                .beginUniqueWork(
                    "trakt_sync_woker", ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(SyncHistory::class.java)
                )
                .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                .enqueue()

            return true
        }
        // Returning false leaves other menu items to other providers.
        return false
    }
}
