/*
 * Loads a remote image into an AspectLockedImageView with Glide, picks the scale transform from a
 * type tag, fades it in and reports the outcome to the view's onLoadedListener. A null or blank
 * url empties the view instead of loading.
 */
@file:JvmName("ImageExtensionsKt")

package com.core.extensions

import android.graphics.drawable.Drawable
import app.glide.generated.GlideApp
import app.glide.generated.GlideRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

fun AspectLockedImageView.loadImage(url: String?, type: String?) {
    if (url.isNullOrBlank()) {
        // Clearing first stops an earlier request still in flight from filling the view after it
        // is emptied.
        GlideApp.with(context).clear(this)
        setImageResource(0)
        return
    }

    // ALL keeps both the fetched source and the transformed result in the disk cache.
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    if (type.isNullOrBlank()) {
        requestOptions.fitCenter()
    }
    when {
        type == "avatar" -> requestOptions.circleCrop()
        type == "centerCrop" -> requestOptions.centerCrop()
        else -> requestOptions.fitCenter()
    }

    // Build the request with transition options
    val builder = GlideApp.with(context).asDrawable()
    builder.load(url)
    val request = (builder as GlideRequest<Drawable>).apply(requestOptions)
    val transitionOptions = DrawableTransitionOptions()
    transitionOptions.crossFade(300)
    request.transition(transitionOptions)
    request.listener(object : RequestListener<Drawable> {
        // Both callbacks return false, so Glide still updates the view itself and the listener is
        // only notified.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoadedListener?.onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadedListener?.onLoaded(resource)
            return false
        }
    })

    request.into(this)
}
