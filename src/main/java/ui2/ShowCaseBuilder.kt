/*
 * Collects settings for a BubbleShowCase and starts it. Only weak references to the activity and
 * anchor are kept. show() sets forceShow and dismissible to true when they are unset. With no
 * anchor, or an anchor that already has a size, it starts at once. Otherwise it registers a
 * ShowCaseLayoutListener and keeps it in layoutListener, so the listener can unregister itself
 * after the first layout.
 */
package ui2

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class ShowCaseBuilder(activity: FragmentActivity) {

    internal var anchorRef: WeakReference<View>? = null
    internal val activityRef: WeakReference<Activity> = WeakReference(activity)
    internal var contentText: String? = null
    internal var titleText: String? = null
    internal var layoutListener: ShowCaseLayoutListener? = null
    internal var forceShow: Boolean? = null
    internal var listener: ShowCaseListener? = null
    internal var dismissible: Boolean? = null
    internal val steps = ArrayList<BubbleShowCase.Step>()

    fun show() {
        forceShow ?: run {
            forceShow = true
        }
        dismissible ?: run {
            dismissible = true
        }

        val bubbleShowCase = BubbleShowCase(this)
        anchorRef?.let { anchor ->
            val anchorView = anchor.get()
            // A cleared anchor reference makes anchorView null, and the !! then throws.
            val needPostponeShow = anchorView!!.height == 0 || anchorView.width == 0
            // A zero width or height means the view has not been measured yet, for example right
            // after inflation.
            if (needPostponeShow) {
                layoutListener = ShowCaseLayoutListener(
                    bubbleShowCase,
                    anchorView, this
                )
                anchorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            } else {
                bubbleShowCase.start()
            }
        } ?: bubbleShowCase.start()
    }
}
