package com.core.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

class AppGlideModule : com.core.glide.AppGlideModule() {

    /**
     * String models are paired with InputStream data through StringModelLoader's factory.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.a(String::class.java, InputStream::class.java, StringModelLoader.StringModelLoaderFactory())
    }
}
