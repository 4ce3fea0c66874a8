package com.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose height follows its width by [aspectRatio] (width / height) when one is set,
 * and that tells [onLoadedListener] how the image load it was given (see loadImage) ended.
 */
class AspectLockedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnLoadedListener {
        fun onLoadFailed()
        fun onLoaded(drawable: Drawable)
    }

    var onLoadedListener: OnLoadedListener? = null

    /** Width over height; 0 or less leaves the measured size alone. */
    var aspectRatio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0f && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
        }
    }
}
