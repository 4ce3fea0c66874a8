package com.core.extensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Holder of [FragmentTarget], the listener GlideRequest.intoTarget hands to a request. */
class BaseFragment {

    /**
     * A request listener that leaves the result to the target: both callbacks answer false, so
     * Glide still sets the resource or the error drawable itself. Subclasses react to either.
     */
    open class FragmentTarget<R> : RequestListener<R> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }
}
