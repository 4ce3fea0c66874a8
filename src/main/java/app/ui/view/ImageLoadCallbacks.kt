/*
 * Callbacks for an image load starting, failing with an optional error drawable, or being cleared.
 */
package app.ui.view

import android.graphics.drawable.Drawable

interface ImageLoadCallbacks {
    fun onLoadStarted()
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared()
}
