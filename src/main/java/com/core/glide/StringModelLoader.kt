/*
 * Lets Glide load any String as an InputStream by treating it as a URL. The factory fetches
 * Glide's registered GlideUrl-to-InputStream loader and wraps it, and BaseGlideUrlLoader turns
 * each string into a GlideUrl for that loader.
 */
package com.core.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class StringModelLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<String>(concreteLoader) {

    /**
     * Claims every string, so even a non-URL string reaches this loader.
     */
    override fun handles(model: String): Boolean = true

    // The string model is the URL itself
    override fun getUrl(model: String, width: Int, height: Int, options: Options): String = model

    class StringModelLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // Network fetching is delegated to whichever GlideUrl loader Glide has registered.
            val concreteLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return StringModelLoader(concreteLoader)
        }

        override fun teardown() {}
    }
}
