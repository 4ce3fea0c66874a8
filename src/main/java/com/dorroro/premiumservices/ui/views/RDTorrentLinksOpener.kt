/*
 * Opens a MagnetListener sheet for a non-empty list of link-check results. It stores the sheet on
 * the torrent fragment and makes that fragment the item listener.
 */
package com.dorroro.premiumservices.ui.views

import androidx.core.os.bundleOf
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject

internal class RDTorrentLinksOpener(private val fragment: RDTorrentFragment) : (List<UnRestrictCheckObject>?) -> Unit {
    override fun invoke(unrestrictCheckObjects: List<UnRestrictCheckObject>?) {
        // A null list throws here, and an empty list returns without showing a sheet.
        val objects = unrestrictCheckObjects!!
        if (objects.isEmpty()) return
        fragment.magnetListener = MagnetListener().apply {
            arguments = bundleOf(
                Pair("unRestrictCheckObjects", ArrayList(objects)),
                Pair("entityBase", null)
            )
        }
        val magnetListener = fragment.magnetListener
        magnetListener?.itemActionListener = fragment
        // The sheet is shown on the parent fragment manager under a fixed tag.
        magnetListener?.show(fragment.parentFragmentManager, "file_items_bottom_sheet")
    }
}
