package common

import ui2.BubbleShowCase
import ui2.ShowCaseListener

/** Listener of a one-step tutorial bubble: closing it dismisses it, nothing else. */
class TutorialListener : ShowCaseListener {
    override fun onShown(component: BubbleShowCase) {}

    override fun onClosed(component: BubbleShowCase) {
        component.dismiss()
    }

    override fun onNextStep(component: BubbleShowCase) {}

    override fun onFinished(component: BubbleShowCase) {}
}
