/*
 * Registers a loader with Glide so plain String models load as InputStreams. It is appended after
 * the loaders Glide already has for those types.
 */
package com.core.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import java.io.InputStream

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(String::class.java, InputStream::class.java, StringModelLoader.StringModelLoaderFactory())
    }
}
