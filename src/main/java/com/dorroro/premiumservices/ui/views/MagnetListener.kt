/*
 * Bottom sheet listing the link-check results passed in its arguments bundle; tapping one hands
 * that result to the host's listener. onViewCreated sets up the RecyclerView with a linear layout,
 * the adapter and spacing, then submits the list from the bundle. The listener is read on every
 * tap, so the host may set it before or after showing the sheet.
 */
package com.dorroro.premiumservices.ui.views

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.norbelor.starone.R
import app.dialog.BindingBottomSheetFragment
import decorations.ListSpacingDecoration
import databinding.RealdebridLinksBottomSheetBinding as RealDebridLinksBottomSheetBinding
import debrid.DebridLinkAdapter
import com.domain.persistence.entities.EntityBase

class MagnetListener : BindingBottomSheetFragment<RealDebridLinksBottomSheetBinding>() {

    override val layoutId: Int
        get() = R.layout.realdebrid_links_bottom_sheet


    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realDebridLinksAdapter: DebridLinkAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Android 13 (TIRAMISU) and later use the typed getParcelable, while older releases use
        // the untyped get with a cast. A missing key gives null on both paths.
        val selectedItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("entityBase", EntityBase::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.get("entityBase") as EntityBase?
        }

        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.setLayoutManager(layoutManager)
        // Taps go through the nullable listener, so they do nothing while no listener is set.
        realDebridLinksAdapter = DebridLinkAdapter { link ->
            itemActionListener?.showUnrestrictedLink(link)
        }
        binding.recyclerView.setAdapter(realDebridLinksAdapter)
        val decoration = ListSpacingDecoration(requireContext())
        binding.recyclerView.addItemDecoration(decoration)

        // Retrieve the list of UnRestrictCheckObject from arguments
        val unrestrictedLinks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "unRestrictCheckObjects",
                UnRestrictCheckObject::class.java,
            )
        } else {
            // Deprecated but needed for older devices
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            arguments?.get("unRestrictCheckObjects") as List<UnRestrictCheckObject>?
        }

        // With no list in the bundle, nothing is submitted and the sheet stays empty.
        unrestrictedLinks?.let { items ->
            realDebridLinksAdapter.submitList(items)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * RDTorrentLinksOpener sets this to the torrent fragment right after creating the sheet.
     */
    var itemActionListener: ItemActionListener? = null

    interface ItemActionListener {
        fun showUnrestrictedLink(item: UnRestrictCheckObject)
    }
}
