/*
 * Shows the movie screen's progress indicator while the value is positive and hides it at zero or
 * below.
 */
package com.dorroro.detail.ui

class MovieLoadingObserver(private val fragment: MovieDetailFragment) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        val progressBar = MovieDetailFragment.bindingOf(fragment).loadingProgress

        if (progress <= 0) progressBar.hide()
        else progressBar.show()

    }
}
