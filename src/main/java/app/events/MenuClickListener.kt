/*
 * Handles clicks for many screens from one listener class: the integer kind chosen at construction
 * picks a branch, and owner is cast to the screen or action that branch works on. Branches toggle
 * watchlist state on detail screens, lock the player, build a year picker, reset list filters,
 * open a menu, start playback, launch a Premiumize login coroutine, and start or finish a Trakt
 * sync chain. A kind whose owner has another type throws ClassCastException at the cast, and kinds
 * above 10 or below 0 do nothing.
 */
package app.events

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import bindings.PremiumizeLoginFragmentBinding as PremiumizeLoginBinding
import bindings.FragmentTraktSyncBinding as TraktSyncBinding
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.dorroro.ads.AdTestingFragment
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.detail.ui.ShowDetailFragment
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.home.ui.home.menu.FilterMenuFragment
import com.dorroro.home.ui.home.menu.MyListFilterFragment
import com.dorroro.home.ui.home.menu.YearClickListener
import com.dorroro.home.ui.home.menu.YearSelectedCallback
import com.dorroro.home.ui.mylist.MyListFragment
import com.dorroro.player.PlayerManager
import com.dorroro.player.ui.PlayerMenuFragment
import com.dorroro.setting.viewmodel.PremiumizeLoginCoroutine
import com.dorroro.setting.views.account.premiumize.PremiumizeLoginFragment
import com.dorroro.setting.views.account.trakt.TraktSyncFragment
import com.dorroro.workers.sync.trakt.SyncCollection
import com.dorroro.workers.sync.trakt.SyncHistory
import com.dorroro.workers.sync.trakt.SyncWatchList
import com.norbelor.starone.R
import app.functions.NullaryFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listfilter.MyListFilterBinding
import app.ui.clicks.MenuFragment

class MenuClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {

    // [kind] selects which handler this listener was created for.
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Here owner is the action itself, not a screen.
                BaseBindingFragment.dispatchSnackbarWithAction(owner as NullaryFunction<*>, view)
            }
            1 -> {
                // Passes the whole click, view included, to the fragment's static handler.
                AdTestingFragment.onTestAdClick(owner as AdTestingFragment, view)
            }
            2 -> {
                val fragment = owner as MovieDetailFragment
                // Nothing happens when no item is loaded; otherwise watchlist_at decides: null
                // adds the movie, any set value removes it.
                val entity = fragment.viewModel.getCurrentItem() as MovieEntity?
                if (entity != null) {
                    if (entity.userAction.watchlist_at == null) {
                        fragment.viewModel.addToWatchlist(entity)
                    } else {
                        fragment.viewModel.removeFromWatchlist(entity)
                    }
                }
            }
            3 -> {
                val fragment = owner as ShowDetailFragment
                // The same toggle as kind 2, applied to a show.
                val entity = fragment.viewModel.getCurrentItem() as ShowEntity?
                if (entity != null) {
                    if (entity.userAction.watchlist_at == null) {
                        fragment.viewModel.addToWatchlist(entity)
                    } else {
                        fragment.viewModel.removeFromWatchlist(entity)
                    }
                }
            }
            4 -> {
                val activity = owner as PlayerActivity
                // Hides the controls and turns them and double tap off, so no on-screen touch
                // brings them back; isLocked records the state for the activity to read.
                activity.playerView?.hideController()
                activity.playerView?.setUseController(false)
                activity.isLocked = true
                activity.playerView?.doubleTapEnabled = false
            }
            5 -> {
                val fragment = owner as FilterMenuFragment
                val title = fragment.resources.getString(R.string.select_year)
                // The year is read anew on each click from the ThreeTen backport's clock.
                val year = org.threeten.bp.LocalDate.now().year
                val callback = YearSelectedCallback(fragment)
                // Years from the current one down to 1970, headed by an "Any" entry.
                val years = (year downTo 1970).map { it.toString() }.toMutableList()
                // Typed Int? so that null can stand for the Any entry.
                val values = (year downTo 1970).toMutableList<Int?>()
                // Inserting at index 0 in both lists keeps labels and values aligned: for current
                // year Y, index 0 is Any/null, index 1 is Y, and index Y-1969 is 1970.
                years.add(0, "Any")
                values.add(0, null)
                AlertDialog.Builder(fragment.requireContext()).setTitle(title)
                    .setAdapter(
                        ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, years),
                        YearClickListener(values, callback)
                    ).show()
            }
            6 -> {
                // Restores default filters: movies and shows checked, watched unchecked, sorted by
                // most recent.
                val fragment = owner as MyListFilterFragment
                (fragment.getBinding() as MyListFilterBinding).moviesCheck.isChecked = true
                (fragment.getBinding() as MyListFilterBinding).showsCheck.isChecked = true
                (fragment.getBinding() as MyListFilterBinding).watchedCheck.isChecked = false
                (fragment.getBinding() as MyListFilterBinding).sortGroup.check(R.id.buttonSortRecently)
            }
            7 -> {
                val fragment = owner as MyListFragment
                val activity = fragment.requireActivity()
                // The filter opens inside the tagged menu fragment; if it is absent or of another
                // type, nothing opens.
                val menuFragment = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")
                if (menuFragment is MenuFragment) {
                    menuFragment.showMenu(MyListFilterFragment())
                }
            }
            8 -> {
                val fragment = owner as PlayerMenuFragment
                // playData is read once, at click time; null shows a snackbar in place of
                // playback.
                val playData = fragment.viewModel.playData.value
                if (playData != null) {
                    // Playback goes through the PlayerManager singleton and uses this fragment's
                    // parent fragment manager.
                    val manager = PlayerManager.getInstance()
                    val parentFragmentManager = fragment.parentFragmentManager
                    manager.play(playData, parentFragmentManager)
                } else {
                    fragment.showSnackBarInfo("can't load play data")
                }
            }
            9 -> {
                val fragment = owner as PremiumizeLoginFragment
                val apiKey = (fragment.getBinding() as PremiumizeLoginBinding).apiKeyInput.text.toString()
                // Only an empty field is rejected; a key of spaces passes on to the login.
                if (apiKey.isEmpty()) {
                    fragment.showSnackBarInfo("Api Key is null")
                } else {
                    val viewModel = fragment.viewModel
                    // The login runs on the IO dispatcher in the view model's scope, so it is
                    // cancelled when the view model is cleared, not when the fragment's view goes.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { PremiumizeLoginCoroutine(viewModel, apiKey).run() }
                }
            }
            10 -> {
                val fragment = owner as TraktSyncFragment
                val text = (fragment.getBinding() as TraktSyncBinding).btnSync.text
                // The button label picks the action: "Start" or "Sync" enqueue the chain, "Done"
                // pops the navigation back stack, and any other label does nothing; the matching
                // is case-sensitive.
                if (text.startsWith("Start", false)) {
                    // With KEEP under one unique name, a chain already pending or running makes
                    // this a no-op; SyncHistory, SyncWatchList and SyncCollection run in that
                    // order, each after the previous one succeeds.
                    WorkManager.getInstance(fragment.requireContext())
                        .beginUniqueWork("trakt_sync_woker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncHistory::class.java))
                        .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                        .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                        .enqueue()
                } else if ((fragment.getBinding() as TraktSyncBinding).btnSync.text.startsWith("Done", false)) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                } else if ((fragment.getBinding() as TraktSyncBinding).btnSync.text.startsWith("Sync", false)) {
                    WorkManager.getInstance(fragment.requireContext())
                        .beginUniqueWork("trakt_sync_woker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncHistory::class.java))
                        .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                        .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                        .enqueue()
                }
            }
            else -> {
                // Restored automatic track selection in ExoPlayer's StyledPlayerControlView (its
                // private members); the library runs it itself.
            }
        }
    }
}
