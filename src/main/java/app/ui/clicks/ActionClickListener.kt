/*
 * Routes clicks from many screens through one View.OnClickListener. kind picks a branch, and
 * target is cast to the type that branch expects, so a listener built with a mismatched pair
 * throws ClassCastException on its first click. Each branch reads its target's state and issues
 * one action: popping the menu back stack, toggling watchlist or collection membership, flipping
 * the player's orientation, opening search, dismissing a dialog, saving or deleting chip
 * categories, or closing an interstitial. UiClickListener uses the same kind numbers and targets
 * for a companion action.
 */
package app.ui.clicks

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.viewModelScope
import com.domain.persistence.entities.CategoryEntity
import com.dorroro.ads.AdTestingFragment
import com.dorroro.detail.ui.EpisodeDetailFragment
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.detail.ui.ShowDetailFragment
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.homeTv.TvSearchActivity
import com.dorroro.premiumservices.ui.views.AddMagnetDialog
import com.dorroro.setting.views.categories.CategoriesTabFragment
import com.google.android.material.chip.Chip
import com.meltalix.housead.HouseAdsInterstitial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui2.ChoiceDialog

/**
 * target and kind are fixed at construction; MenuFragment, for example, builds one with kind 0 for
 * its back button.
 */
class ActionClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 is the menu back button; popping one entry makes
                // MenuFragment.onBackStackChanged hide the button again, or close the drawer once
                // the stack is empty.
                val view = target as MenuFragment
                val bDefForward = MenuFragment.DEFAULT_FLAG
                // pops the top back stack entry
                val manager = view.childFragmentManager
                manager.popBackStack()
            }
            1 -> {
                val view = target as ChoiceDialog.Builder
                val bDefForward = ChoiceDialog.DEFAULT_FLAG
                view.listener?.onFirstChoice()
            }
            2 -> {
                AdTestingFragment.onBannerClick(target as AdTestingFragment, view!!)
            }
            3 -> {
                val view = target as EpisodeDetailFragment
                val bDefForward = EpisodeDetailFragment.defaultIndex
                val episode = view.viewModel.getCurrentItem()
                // A null current item leaves the watchlist untouched; a null userAction or
                // watchlist_at counts as not on the watchlist, so the click adds the episode,
                // otherwise it removes it.
                if (episode != null) {
                    if (episode.userAction?.watchlist_at == null)
                        view.viewModel.addToWatchlist(episode)
                    else view.viewModel.removeFromWatchlist(episode)
                }
            }
            4 -> {
                val view = target as MovieDetailFragment
                val bDefForward = MovieDetailFragment.DEFAULT_POSITION
                val movie = view.viewModel.getCurrentItem()
                if (movie != null) {
                    // Same toggle on collected_at, for movies here and for shows in kind 5: null
                    // means add, a set timestamp means remove.
                    if (movie.userAction?.collected_at == null)
                        view.viewModel.addToCollections(movie)
                    else view.viewModel.removeFromCollections(movie)
                }
            }
            5 -> {
                val view = target as ShowDetailFragment
                val bDefForward = ShowDetailFragment.DEFAULT_POSITION
                val show = view.viewModel.getCurrentItem()
                if (show != null) {
                    if (show.userAction?.collected_at == null)
                        view.viewModel.addToCollections(show)
                    else view.viewModel.removeFromCollections(show)
                }
            }
            6 -> {
                val view = target as PlayerActivity
                val DEFAULT_VALUE = PlayerActivity.DEFAULT_VALUE
                // Portrait switches to sensor landscape, and landscape or an undefined orientation
                // switches to sensor portrait, so repeated clicks alternate while the sensor still
                // picks which way up.
                view.requestedOrientation =
                    if (view.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

            7 -> {
                val view = target as HomeFragment
                val bDefForward = HomeFragment.pageIndex
                val intent = Intent(view.requireActivity(), TvSearchActivity::class.java)
                view.startActivity(intent)
            }
            8 -> {
                val view = target as AddMagnetDialog
                val DIALOG_VERSION = AddMagnetDialog.DIALOG_VERSION
                view.dismiss()
            }
            9 -> {
                val fragment = target as CategoriesTabFragment
                val chip = view as Chip
                // Chip toggles its checked state before its click listener runs, so isChecked is
                // already the new state: checked stores the tagged category, unchecked deletes it.
                // The tag must be a CategoryEntity or the cast throws.
                if (chip.isChecked) {
                    val viewModel = fragment.getTabViewModel()
                    val category = chip.tag as CategoryEntity
                    // Database work runs on Dispatchers.IO inside viewModelScope, so it is
                    // cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.insertCategories(category)
                    }
                } else {
                    val viewModel = fragment.getTabViewModel()
                    val category = chip.tag as CategoryEntity
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.deleteCategories(category)
                    }
                }
            }
            // 10 to 12 were clicks of ExoPlayer's StyledPlayerControlView and ui package (their
            // private members); the library runs them itself.
            else -> {
                // else catches every kind not listed above, not just one value; the interstitial
                // finishes first, then the shared static adListener hears onAdClosed, and a null
                // listener is skipped.
                val view = target as HouseAdsInterstitial.InterstitialActivity
                val bDefForward = HouseAdsInterstitial.InterstitialActivity.DEFAULT_FLAG
                view.finish()
                HouseAdsInterstitial.adListener?.onAdClosed()
            }
        }
    }

}
