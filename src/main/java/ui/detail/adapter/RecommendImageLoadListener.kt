/*
 * Once a poster image loads, turns it into a bitmap and starts Palette generation, with the result
 * going to PaletteCallback, imported here as Execution.
 */
package ui.detail.adapter

import android.graphics.drawable.Drawable
import com.core.extensions.AspectLockedImageView
import ui.detail.adapter.PaletteCallback as Execution
import androidx.core.graphics.drawable.toBitmap
import logging.Logger
import androidx.palette.graphics.Palette as BitmapPalette

class RecommendImageLoadListener(private val holder: RecommendAdapter.RecommendViewHolder) : AspectLockedImageView.OnLoadedListener {
    override fun onLoadFailed() {

    }

    override fun onLoaded(drawable: Drawable) {
        Logger.debug(drawable.toString())
        this.holder.apply {
           drawable.toBitmap().let {
               // Inside apply, this is the holder, so the callback gets the recommendation holder
               // and 3 when generation finishes off the main thread.
               BitmapPalette.Builder(it).generate(Execution(this, 3))
           }
        }
    }


}
