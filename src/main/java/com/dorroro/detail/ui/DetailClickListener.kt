/*
 * Routes clicks from several detail-screen views through one listener: the integer type picks a
 * branch, and that branch casts target and payload to the two types it expects. The branches
 * scroll an episode list, open a show's episode list, hand an episode or provider choice to a
 * listener, check whether a player app is installed, pass a debrid link's check box to its
 * adapter, or follow an ad link. Whoever creates the listener must pair each type with matching
 * objects, because a mismatched pair fails with a ClassCastException at click time.
 */
package com.dorroro.detail.ui

import ads.AdLinkInfo
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.ProviderEntry
import com.dorroro.ads.R
import com.dorroro.player.PlayerContract
import com.google.android.material.snackbar.Snackbar
import com.meltalix.housead.AdDialog
import debrid.DebridLinkAdapter
import ui.detail.adapter.EpisodeAdapter
import navigation.NavigationHelper
import app.ui.adapter.PanelAdapter
import ui.player.adapter.PlayerListAdapter
import app.util2.IntentHelper

class DetailClickListener(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as EpisodeListFragment
                val episode = payload as EpisodeEntity
                fragment.scrollToEpisode(episode)
            }
            1 -> {
                val show = target as ShowEntity
                val fragment = payload as ShowDetailFragment
                // The destination reads the show under the key showEntity, and for a show titled X
                // the title reads "Episodes of X".
                val bundle = bundleOf("showEntity" to show)
                bundle.putString("title", "Episodes of ${show.general.title}")
                NavigationHelper.navigate(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    R.id.episodeListFragment,
                    bundle
                )
            }
            2 -> {
                val holder = target as EpisodeAdapter.EpisodeViewHolder
                val episode = payload as EpisodeEntity
                holder.listener.onEpisodeWatchlisted(episode)
            }
            3 -> {
                val adapter = target as PanelAdapter
                val entry = payload as ProviderEntry
                adapter.listener.onItemSelected(entry)
            }
            4 -> {
                val holder = target as PlayerListAdapter.PlayerViewHolder
                val playerContract = payload as PlayerContract
                val context = holder.itemView.context
                // Only a missing player app leads to the Play Store; an installed one just gets a
                // short snackbar naming its source.
                if (!IntentHelper.isAppInstalled(context, playerContract.title)) {
                    IntentHelper.openInPlayStore(context, playerContract.title)
                } else {
                    Snackbar.make(
                        holder.itemView,
                        "${playerContract.source} already installed",
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
            }
            5 -> {
                val holder = target as DebridLinkAdapter.DebridLinkViewHolder
                val adapter = payload as DebridLinkAdapter
                // The check box is nullable in the binding, so the listener runs only when this
                // layout has one.
                holder.binding.unRestrictCheck?.let { unRestricted ->
                    adapter.listener.invoke(unRestricted)
                }
            }
            else -> {
                val adDialog = target as AdDialog
                val adLinkInfo = payload as AdLinkInfo
                adDialog.dialog!!.dismiss()
                // The ad link's type holds either a web address or a package id; a null value
                // throws here, after the dialog has already been dismissed.
                val str: String = adLinkInfo.type!!
                if (str.trim().startsWith("http")) {
                    adDialog.context.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(str))
                    )
                    adDialog.applicationLeftListener?.onApplicationLeft()
                } else {
                    try {
                        adDialog.context.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$str"))
                        )
                        adDialog.applicationLeftListener?.onApplicationLeft()
                    } catch (e: ActivityNotFoundException) {
                        adDialog.context.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=$str"))
                        )
                        adDialog.applicationLeftListener?.onApplicationLeft()
                    }
                }
            }
        }
    }
}
