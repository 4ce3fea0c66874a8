package ui.detail.adapter

import androidx.palette.graphics.Palette

/**
 * The palette listener of the cast (type 0) and recommendation (type 3) rows, written from its
 * callers: the row's caption takes the dark muted swatch of the loaded picture, when it has one.
 */
class PaletteCallback(private val holder: Any, private val type: Int) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        val swatch = palette?.darkMutedSwatch ?: return
        val caption = when (type) {
            0 -> (holder as CastAdapter.CastViewHolder).binding.titleView
            else -> (holder as RecommendAdapter.RecommendViewHolder).binding.caption
        }
        caption.setBackgroundColor(swatch.rgb)
        caption.setTextColor(swatch.titleTextColor)
    }
}
