/*
 * Ties the image load callbacks to a view type T and adds getView.
 */
package app.ui.view

import android.view.View

interface ViewTarget<T : View> : ImageLoadCallbacks {
    fun getView()
}
