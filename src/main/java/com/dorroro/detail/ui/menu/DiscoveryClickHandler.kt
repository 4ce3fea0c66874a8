/*
 * Handles taps on discovery menu items that carry a deeplink, opening it in an external browser
 * when the Chrome package is installed and otherwise navigating to the in-app web view fragment
 * with the link passed as "url".
 */
package com.dorroro.detail.ui.menu

import ui.detail.adapter.MenuAdapter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dorroro.ads.R
import app.util2.IntentHelper
import app.ui.model.MenuItemData
import nav.safeNavigate

class DiscoveryClickHandler(
    private val fragment: MenuDetailFragment
) : MenuAdapter.MenuListener {
    override fun onMenuItemClick(item: MenuItemData) {
        // Items with a null deeplink are ignored; only the web view branch dismisses the menu, so
        // it stays open after opening the browser.
        item.deeplink?.let { deepLink ->
            if (IntentHelper.isAppInstalled(
                    fragment.requireContext(),
                    "com.android.chrome"
                )
            ) {
                IntentHelper.openInBrowser(fragment.binding.root.context, deepLink)
            } else {
                fragment.findNavController().safeNavigate(
                    R.id.webViewFragment, bundleOf(
                        "url" to deepLink
                    )
                )
                fragment.dismissMenu()
            }
        }
    }
}
