/*
 * Second click dispatcher, paired with ActionClickListener: the same kind number and target type
 * give the companion action, such as closing the drawer instead of stepping back, the second
 * dialog choice instead of the first, or watch history instead of collections. kind selects a
 * branch and target is cast to that branch's type, so a wrong pairing throws ClassCastException on
 * click. The branches navigate, toggle history, reveal the player's unlock button, slide the home
 * menu, open submenus or pickers, and clear an input field.
 */
package app.ui.clicks

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.util2.IntentHelper
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.AdTestingFragment
import com.dorroro.ads.R
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.detail.ui.ShowDetailFragment
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.home.menu.FilterMenuFragment
import com.dorroro.home.ui.mylist.MyListFragment
import com.dorroro.player.ui.PlayerMenuFragment
import com.dorroro.stream.ui.SubtitlesBottomSheet
import androidx.navigation.fragment.NavHostFragment
import inputview.ClearableInputView
import navigation.NavigationHelper
import ui2.ChoiceDialog

class UiClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val view = target as MenuFragment
                val bDefForward = MenuFragment.DEFAULT_FLAG
                view.drawerLayout?.closeDrawers()
            }
            1 -> {
                val view = target as ChoiceDialog.Builder
                val bDefForward = ChoiceDialog.DEFAULT_FLAG
                view.listener?.onSecondChoice()
            }
            2 -> {
                AdTestingFragment.onNativeClick(target as AdTestingFragment, view!!)
            }
            3 -> {
                // Here the target is the episode itself, not a fragment; the nav controller comes
                // from the clicked view, and the bundle carries the entity plus its title.
                val entity = target as EpisodeEntity
                val navController = Navigation.findNavController(view)
                val params = bundleOf("entity" to entity).apply {
                    putString("title", entity.general.title)
                }
                NavigationHelper.navigateWithArguments(navController, R.id.videosFragment, params)
            }

            4 -> {
                val view = target as MovieDetailFragment
                val bDefForward = MovieDetailFragment.DEFAULT_POSITION
                val movie = view.viewModel.getCurrentItem()
                if (movie != null) {
                    // A null current item does nothing; watched_at null, or no userAction, means
                    // unwatched, so the click adds to history, otherwise it removes. Kind 5 does
                    // the same for shows.
                    if (movie.userAction?.watched_at == null)
                        view.viewModel.addToHistory(movie)
                    else view.viewModel.removeFromHistory(movie)
                }
            }
            5 -> {
                val view = target as ShowDetailFragment
                val bDefForward = ShowDetailFragment.DEFAULT_POSITION
                val show = view.viewModel.getCurrentItem()
                if (show != null) {
                    if (show.userAction?.watched_at == null)
                        view.viewModel.addToHistory(show)
                    else view.viewModel.removeFromHistory(show)
                }
            }
            6 -> {
                val view = target as PlayerActivity
                val DEFAULT_VALUE = PlayerActivity.DEFAULT_VALUE
                // Only while controls are hidden; otherwise this tap does nothing.
                if (view.hideControlsEnabled) {
                    view.unlockButton?.visibility = View.VISIBLE
                    // show the unlock button fully, then fade it out
                    view.unlockButton?.alpha = 1F
                    // setListener(null) drops any listener left on the view's shared animator from
                    // an earlier animation. Only alpha changes, so after 3000 ms the button is
                    // invisible yet still VISIBLE and able to take touches.
                    view.unlockButton?.animate()?.alpha(0F)
                        ?.setDuration(3000)
                        ?.setListener(null)
                }
            }
            7 -> {
                val view = target as HomeFragment
                val bDefForward = HomeFragment.pageIndex
                // getDimension returns pixels; the title menu animates from its current offset to
                // that translationX over 300 ms, while focus is handed back to the recycler's
                // children.
                val translationX = view.resources.getDimension(com.norbelor.starone.R.dimen.menu_home_translateX)
                view.binding.homeRecyclerView.descendantFocusability =
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                val homeTitleMenu = view.binding.homeTitleMenu
                if (homeTitleMenu != null) {
                    homeTitleMenu.clearFocus()
                    val menuHome =
                        ObjectAnimator.ofFloat(
                            homeTitleMenu,
                            "translationX",
                            translationX
                        )
                    menuHome.setDuration(300)
                    menuHome.start()
                }
            }
            8 -> {
                val view = target as FilterMenuFragment
                val bDefForward = FilterMenuFragment.DEFAULT_INDEX
                val menu = view.requireActivity().supportFragmentManager
                    .findFragmentByTag("MenuManagerFragmentTag") as? MenuFragment
                // The menu host is looked up by the same tag as MenuFragmentLocator.findMenu; if
                // it is missing, no menu opens, but the change listener is still set.
                menu?.showMenu(view.sortOptions)
                view.sortOptions.changeListener = FilterMenuFragment.FilterChangeForwarder(view)
            }
            9 -> {
                val view = target as MyListFragment
                val bDefForward = MyListFragment.DEFAULT_INDEX
                val navController = NavHostFragment.findNavController(view)
                NavigationHelper.navigate(navController, R.id.traktSyncFragment)
            }
            10 -> {
                val view = target as PlayerMenuFragment
                val bDefForward = PlayerMenuFragment.INITIAL_INDEX
                // Starts an intent for the package of the player currently selected in the
                // adapter.
                IntentHelper.startIntent(view.requireContext(), view.playerMenuAdapter.selectedPlayer.playerPackage())
            }
            11 -> {
                val view = target as SubtitlesBottomSheet
                val bDefForward = SubtitlesBottomSheet.INDEX_NONE
                view.showLanguagePicker()
            }
            // 12 was a click of ExoPlayer's ui package (private members); the library runs it.
            else -> {
                // else covers every kind not listed, including 12; the text is cleared and
                // onTextCleared called only when an EditText exists.
                val view = target as ClearableInputView
                val initView = view.editText
                if (initView != null) {
                    initView.text?.clear()
                    view.onTextCleared()
                }
            }
        }
    }
}
