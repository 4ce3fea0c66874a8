package ui.detail.adapter

import android.graphics.drawable.Drawable
import com.core.extensions.AspectLockedImageView
import graphics.DrawableUtils
import log.Logger
import palette.BitmapPalette

class CastImageLoadListener(private val holder: CastAdapter.CastViewHolder) : AspectLockedImageView.OnLoadedListener {
    /**
     * A failed load does nothing; the row keeps what it was bound with.
     */
    override fun onLoadFailed() {

    }

    override fun onLoaded(drawable: Drawable) {
        Logger.debug(drawable.toString())
        this.holder.apply {
            DrawableUtils.toBitmap(drawable).let {
                // PaletteCallback gets the holder with type 0.
                BitmapPalette.Builder(it).generate(PaletteCallback(holder, 0))
            }
        }
    }

}
