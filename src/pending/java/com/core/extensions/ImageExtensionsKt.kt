package com.core.extensions

import android.graphics.drawable.Drawable
import com.bumptech.glide.b_2
import h4.d_2
import h4.e_2
import r3.l_2
import app.glide.generated.c_2

fun AspectLockedImageView.loadImage(url: String?, type: String?) {
    // A null or blank url clears the image and starts no request.
    if (url.isNullOrBlank()) {
        setImageResource(0)
        return
    }

    val requestOptions = e_2().i(l_2.a)

    if (type.isNullOrBlank()) {
        requestOptions.n()
    }
    when {
        type == "avatar" -> requestOptions.f()
        type == "centerCrop" -> requestOptions.d()
        else -> requestOptions.n()
    }

    // Build the request with transition options
    val builder = (b_2.e(context) as c_2).q()
    builder.M(url)
    val request = (builder as y4.b_2<Drawable>).a(requestOptions)
    val transitionOptions = a4.c_2()
    transitionOptions.a = j4.a_2(300)
    request.F = transitionOptions
    // Both callbacks do nothing when onLoadedListener is null.
    request.P(object : d_2<Drawable> {
        override fun a() {
            onLoadedListener?.onLoadFailed()
        }

        override fun b(resource: Drawable) {
            onLoadedListener?.onLoaded(resource)
        }
    })

    request.K(this)
}
