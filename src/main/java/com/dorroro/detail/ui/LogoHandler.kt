/*
 * Shows a movie's logo in place of its title. It binds the Logo to the detail binding, sizes the
 * logo image by the logo's aspect ratio, hides the title and reveals the image.
 */
package com.dorroro.detail.ui

import android.view.View
import com.domain.network.api.tmdb.model.Logo
import kotlin.jvm.internal.Lambda

class LogoHandler(private val fragment: MovieDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        val logo = p1 as Logo
        MovieDetailFragment.bindingOf(fragment).setLogo(logo)
        MovieDetailFragment.bindingOf(fragment).logoImage.setAspectRatio(logo.aspectRatio.toFloat())
        MovieDetailFragment.bindingOf(fragment).title?.visibility = View.GONE
        MovieDetailFragment.bindingOf(fragment).logoImage.visibility = View.VISIBLE

    }
}
