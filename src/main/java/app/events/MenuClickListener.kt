package app.events

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import accountbinding.PremiumizeLoginBinding
import accountbinding.TraktSyncBinding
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
import com.dorroro.setting.viewmodel.PremiumizeLoginTask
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
                BaseBindingFragment.dispatchSnackbarWithAction(owner as NullaryFunction<*>, view)
            }
            1 -> {
                AdTestingFragment.onTestAdClick(owner as AdTestingFragment, view)
            }
            2 -> {
                val fragment = owner as MovieDetailFragment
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
                activity.playerView?.hideController()
                activity.playerView?.setUseController(false)
                activity.isLocked = true
                activity.playerView?.doubleTapEnabled = false
            }
            5 -> {
                val fragment = owner as FilterMenuFragment
                val title = fragment.resources.getString(R.string.select_year)
                val year = hi.f.P().M()
                val callback = YearSelectedCallback(fragment)
                // Years from the current one down to 1970, headed by an "Any" entry.
                val years = (year downTo 1970).map { it.toString() }.toMutableList()
                val values = (year downTo 1970).toMutableList<Int?>()
                years.add(0, "Any")
                values.add(0, null)
                AlertDialog.Builder(fragment.requireContext()).setTitle(title)
                    .setAdapter(
                        ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, years),
                        YearClickListener(values, callback)
                    ).show()
            }
            6 -> {
                val fragment = owner as MyListFilterFragment
                (fragment.getBinding() as MyListFilterBinding).moviesCheck.isChecked = true
                (fragment.getBinding() as MyListFilterBinding).showsCheck.isChecked = true
                (fragment.getBinding() as MyListFilterBinding).watchedCheck.isChecked = false
                (fragment.getBinding() as MyListFilterBinding).sortGroup.check(R.id.buttonSortRecently)
            }
            7 -> {
                val fragment = owner as MyListFragment
                val activity = fragment.requireActivity()
                val menuFragment = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")
                if (menuFragment is MenuFragment) {
                    menuFragment.showPage(MyListFilterFragment())
                }
            }
            8 -> {
                val fragment = owner as PlayerMenuFragment
                val playData = fragment.viewModel.playData.value
                if (playData != null) {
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
                if (apiKey.isEmpty()) {
                    fragment.showSnackBarInfo("Api Key is null")
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = PremiumizeLoginTask(viewModel, apiKey, null))
                }
            }
            10 -> {
                val fragment = owner as TraktSyncFragment
                val text = (fragment.getBinding() as TraktSyncBinding).syncButton.text
                if (kotlin.text.u_2.N0(text, "Start", false)) {
                    WorkManager.getInstance(fragment.requireContext())
                        .beginUniqueWork("trakt_sync_woker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncHistory::class.java))
                        .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                        .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                        .enqueue()
                } else if (kotlin.text.u_2.N0((fragment.getBinding() as TraktSyncBinding).syncButton.text, "Done", false)) {
                    com.vungle.warren.utility.e_2.Y(fragment).n()
                } else if (kotlin.text.u_2.N0((fragment.getBinding() as TraktSyncBinding).syncButton.text, "Sync", false)) {
                    WorkManager.getInstance(fragment.requireContext())
                        .beginUniqueWork("trakt_sync_woker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncHistory::class.java))
                        .then(OneTimeWorkRequest.from(SyncWatchList::class.java))
                        .then(OneTimeWorkRequest.from(SyncCollection::class.java))
                        .enqueue()
                }
            }
            else -> {
                // Restores automatic track selection in the player controls.
                val controlView = (owner as com.google.android.exoplayer2.ui.d_2.a_2).`this$0$`
                val player = controlView.u0
                if (player != null) {
                    val parameters = player.C()
                    controlView.u0.n(parameters.a().b(1).h(1).a())
                    val label = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.g.b[1] = label
                    controlView.l.dismiss()
                }
            }
        }
    }
}
