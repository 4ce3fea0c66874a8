/*
 * Extends a view target with one more clearing callback, onCleared.
 */
package app.ui.view

import android.view.View

interface ViewLoadListener<T : View> : ViewTarget<T> {
    fun onCleared()
}
