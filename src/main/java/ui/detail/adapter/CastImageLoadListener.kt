/*
 * Once a cast image loads, turns the drawable into a bitmap and starts Palette generation, with
 * the result going to a PaletteCallback for the holder.
 */
package ui.detail.adapter

import android.graphics.drawable.Drawable
import com.core.extensions.AspectLockedImageView
import androidx.core.graphics.drawable.toBitmap
import logging.Logger
import androidx.palette.graphics.Palette as BitmapPalette

class CastImageLoadListener(private val holder: CastAdapter.CastViewHolder) : AspectLockedImageView.OnLoadedListener {
    override fun onLoadFailed() {

    }

    override fun onLoaded(drawable: Drawable) {
        Logger.debug(drawable.toString())
        this.holder.apply {
            drawable.toBitmap().let {
                // generate with a listener runs off the main thread, and PaletteCallback gets the
                // holder and 0 when it finishes.
                BitmapPalette.Builder(it).generate(PaletteCallback(holder, 0))
            }
        }
    }

}
