/*
 * Serves many click targets from one class. kind is fixed at construction and picks a branch, and
 * each branch casts target to the type it expects, so pairing a kind with the wrong target type
 * throws ClassCastException on click. Kind 0 toggles an ExpandableTextView and is the kind
 * installed by ExpandableTextLayoutListener. The other branches toggle an episode's collection
 * state, open a detail screen, navigate to the list screen, restore locked player controls or open
 * a vote filter dialog, and the fallback flips password masking in a TextInputLayout. Nothing is
 * kept between clicks except what the targets hold, such as the expanded flag.
 */
package app.ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ArrayAdapter
import com.core.ui.ExpandableTextView
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.dorroro.ads.AdTestingFragment
import com.dorroro.ads.R
import com.dorroro.detail.ui.EpisodeDetailFragment
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.exoplayer.youtube.DoubleTapPlayerView
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.home.menu.FilterMenuFragment
import com.dorroro.home.ui.home.menu.FilterMenuFragment.VotesSelectedHandler
import com.dorroro.home.ui.home.menu.VotesChoiceClickListener
import app.ui.model.RecommendationData
import ui.detail.adapter.RecommendAdapter
import navigation.NavigationHelper
import com.google.android.material.textfield.TextInputLayout

/** Shared click listener; [kind] selects how [target] is handled. */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {

                val tv = target as ExpandableTextView
                val isExpanded = tv.expanded
                val mBodyView = tv.bodyView

                // The collapsed limit is read back from the wrapper's maxLines, so collapsing
                // restores it exactly, while Integer.MAX_VALUE lifts the limit altogether.
                if (isExpanded) {

                    tv.toggleView.text = tv.resources.getText(R.string.read_more)
                    mBodyView.maxLines = tv.maxLines

                } else {

                    tv.toggleView.text = tv.resources.getText(R.string.read_less)
                    mBodyView.maxLines = Integer.MAX_VALUE
                }

                // Flipped after the text and limit change, so the next click takes the other
                // branch.
                tv.expanded = !tv.expanded
            }

            1 -> {

                val showCase = target as ui2.BubbleShowCase
                // When no listener is set, the click does nothing.
                showCase.listener?.onNextStep(showCase)
            }

            2 -> {

                val adTestingFragment = target as AdTestingFragment
                // The fragment's static handler receives both the fragment and the clicked view.
                AdTestingFragment.onLoadConfigClick(adTestingFragment, v)
            }

            3 -> {

                val episodeFragment = target as EpisodeDetailFragment
                val position = EpisodeDetailFragment.defaultIndex

                val entity = episodeFragment.viewModel.getCurrentItem() as EpisodeEntity?
                entity?.let {
                    // A null collected_at means the episode is not collected yet, so the click
                    // adds it; otherwise it removes it, making the button a toggle. A null current
                    // item is ignored.
                    if (entity.userAction.collected_at == null)
                        episodeFragment.viewModel.addToCollections(entity)
                    else
                        episodeFragment.viewModel.removeFromCollections(entity)
                }
            }

            4 -> {

                val data = target as RecommendationData
                val position = RecommendAdapter.DIFF_CALLBACK


                // The clicked view must be non-null, because the nav controller is looked up from
                // it.
                val navController = androidx.navigation.Navigation.findNavController(v!!)

                //Navigate regarding entity type
                val entity = data.entityBase
                // Each entity type uses its own bundle key and destination, with its title added.
                // Any other type leaves the click without navigation.
                if (entity is MovieEntity) {

                    val arguments = androidx.core.os.bundleOf(Pair("movieEntity", entity)).apply {

                        this.putString("title", entity.general.title)
                    }

                    NavigationHelper.navigateWithArguments(navController, R.id.movieDetailFragment, arguments)

                } else if (entity is ShowEntity) {

                    val arguments = androidx.core.os.bundleOf(Pair("showEntity", entity)).apply {

                        this.putString("title", entity.general.title)
                    }
                    NavigationHelper.navigateWithArguments(navController, R.id.showDetailFragment, arguments)
                } else if (entity is EpisodeEntity) {

                    val arguments = androidx.core.os.bundleOf(Pair("episodeEntity", entity)).apply {

                        this.putString("title", entity.general.title)
                    }

                    NavigationHelper.navigateWithArguments(navController, R.id.episodeListFragment, arguments)
                }
            }

            6 -> {

                val homeFragment = target as HomeFragment
                val position = HomeFragment.pageIndex

                // Navigates with the home fragment's own nav controller.
                NavigationHelper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(homeFragment), R.id.mylistFragment)
            }

            5 -> {

                val activity = target as PlayerActivity
                val position = PlayerActivity.DEFAULT_VALUE

                // Show the player controls again
                activity.playerView?.useController = true
                activity.playerView?.let { it.showController() }
                // INVISIBLE rather than GONE keeps the unlock button's layout space while it is
                // hidden.
                activity.unlockButton?.visibility = View.INVISIBLE
                activity.hideControlsEnabled = false

                //Enable Double tap in our custom Player
                (activity.playerView as? DoubleTapPlayerView)?.doubleTapEnabled = true
            }

            7 -> {

                val menuFragment = target as FilterMenuFragment
                val position = FilterMenuFragment.DEFAULT_INDEX

                val title = menuFragment.resources.getString(com.norbelor.starone.R.string.select_vote_avergare_gte)

                val listener = VotesSelectedHandler(menuFragment)

                // Item titles for the vote thresholds, headed by "Any"
                val choices = ((9 downTo 1).map { "\u2265 $it" }).toMutableList().also {

                    // Both lists hold ten entries aligned by index: 0 is "Any" with null, 1 is "≥
                    // 9" with 9, and so on down to index 9, "≥ 1" with 1. A clicked row's index
                    // therefore selects its value from choiceValues.
                    it.add(0, "Any")
                }

                // Vote threshold values, headed by null for "Any"
                val choiceValues = ((9 downTo 1).toMutableList<Int?>()).also {

                    it.add(0, null)
                }

                //Now pass the choiceValues to listener class and send choice value option
                androidx.appcompat.app.AlertDialog.Builder(menuFragment.requireContext())
                    .setTitle(title)
                    .setAdapter(
                        ArrayAdapter(
                            menuFragment.requireContext(),
                            android.R.layout.simple_list_item_1,
                            choices
                        ),
                        VotesChoiceClickListener(
                            choiceValues,
                            listener
                        )
                    )
                    .show()
            }

            else -> {

                val delegate = target as TextInputLayout
                val editText = delegate.editText
                // Without an attached EditText, the click does nothing.
                if (editText != null) {
                    // The cursor end is saved because swapping the transformation method
                    // re-renders the text. A value of -1, meaning no selection, is not restored.
                    val position = editText.selectionEnd
                    // Masked text becomes plain by dropping the method; any other state, including
                    // null, becomes masked.
                    if (editText.transformationMethod is PasswordTransformationMethod)

                        editText.transformationMethod = null
                    else

                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (position >= 0)

                        editText.setSelection(position)
                    // Updates the end icon's drawable state to match the new masking.
                    delegate.refreshEndIconDrawableState()
                }
            }
        }
    }
}
