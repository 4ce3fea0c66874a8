package app.lifecycle

import android.view.View

/**
 * View helpers shared by the screens.
 */
object ViewSupport {
    /** Hands out view ids that collide with no id aapt generated. */
    object IdGenerator {
        fun generateViewId(): Int = View.generateViewId()
    }
}
