/*
 * Replaces the show's text title with its logo image. It binds the logo, sizes the image by the
 * logo's aspect ratio, hides the title view if the layout has one, and shows the image.
 */
package com.dorroro.detail.ui

import android.view.View
import com.domain.network.api.tmdb.model.Logo

class ShowLogoUpdater(private val fragment: ShowDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val logo = value as Logo
        // UI logic to update show logo based on value
        ShowDetailFragment.bindingOf(fragment).setLogo(logo)
        ShowDetailFragment.bindingOf(fragment).logoImage.aspectRatio = (logo.aspectRatio).toFloat()
        ShowDetailFragment.bindingOf(fragment).title?.visibility = View.GONE
        ShowDetailFragment.bindingOf(fragment).logoImage.visibility = View.VISIBLE
    }
}
