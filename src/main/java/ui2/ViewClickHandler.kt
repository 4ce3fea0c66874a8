/*
 * Routes clicks from many screens through one View.OnClickListener. The int type picks a branch,
 * and target is cast to that branch's class, so a type paired with the wrong target fails with
 * ClassCastException. Branches dismiss a show case, toggle an episode's watched state, open a
 * credit deep link, go back from the player, navigate to settings, close subtitles, and forward to
 * an ad test fragment or a torrent observer. Any other type opens a house ad's link.
 */
package ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.AdTestingFragment
import com.dorroro.ads.R
import com.dorroro.detail.ui.EpisodeDetailFragment
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.stream.ui.SubtitlesBottomSheet
import com.meltalix.housead.HouseAdsInterstitial
import app.ui.model.BaseMemberData
import navigation.NavigationHelper
import torrent.RDTorrentLoadStateObserver
import util.UrlUtils

/**
 * Shared click listener; [type] selects which handler runs for [target].
 */
class ViewClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val showCase = target as BubbleShowCase
                showCase.dismiss()
                showCase.listener?.onClosed(showCase)
            }
            1 -> AdTestingFragment.onInterstitialClick(target as AdTestingFragment, view)
            2 -> {
                val fragment = target as EpisodeDetailFragment
                // The cast is nullable, so with no current item the click does nothing.
                val entity = fragment.viewModel.getCurrentItem() as EpisodeEntity?
                if (entity != null) {
                    // A null watched_at means the episode is not in history yet, so the click adds
                    // it; otherwise it removes it, which makes the button a toggle.
                    if (entity.userAction.watched_at == null) {
                        fragment.viewModel.addToHistory(entity)
                    } else {
                        fragment.viewModel.removeFromHistory(entity)
                    }
                }
            }
            3 -> {
                val data = target as BaseMemberData
                val navController = Navigation.findNavController(view)
                val member = data.member
                val link = String.format(
                    "mmat://detail/credit?credit_id=%s&title=%s",
                    member.credit_id,
                    member.name
                )
                val uri = Uri.parse(link)
                NavigationHelper.navigateToDeepLink(navController, NavDeepLinkRequest(uri, null, null))
            }
            4 -> (target as PlayerActivity).onBackBtnPressed()
            5 -> NavigationHelper.navigate(
                NavHostFragment.findNavController(target as HomeFragment),
                R.id.settingsFragment
            )
            6 -> (target as SubtitlesBottomSheet).listener?.onDismissed()
            // 7 and 8 were ExoPlayer's StyledPlayerControlView clicks (its private members); the
            // library runs them itself.
            9 -> (target as RDTorrentLoadStateObserver).onButtonClick()
            else -> {
                // Default branch: every type not matched above, including 7 and 8, expects a
                // HouseAdsInterstitial.InterstitialActivity target.
                val activity = target as HouseAdsInterstitial.InterstitialActivity
                val packageName = activity.packageName
                // A packageName that passes UrlUtils.isUrl is opened as a web link; anything else
                // is treated as a store package id.
                if (UrlUtils.isUrl(packageName)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.packageName))
                    // Chrome is preferred. resolveActivity returns null when no Chrome activity
                    // handles the intent, and then the unrestricted intent is started instead.
                    intent.setPackage("com.android.chrome")
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.packageName)))
                    }
                    // Every successful path reports leaving the app to the ad listener and then
                    // finishes the interstitial.
                    HouseAdsInterstitial.adListener?.onApplicationLeft()
                    activity.finish()
                } else {
                    try {
                        val uri = Uri.parse("market://details?id=" + activity.packageName)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        HouseAdsInterstitial.adListener?.onApplicationLeft()
                        activity.finish()
                    } catch (e: ActivityNotFoundException) {
                        val uri = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        HouseAdsInterstitial.adListener?.onApplicationLeft()
                        activity.finish()
                    }
                }
            }
        }
    }
}
