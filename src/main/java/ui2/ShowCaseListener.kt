/*
 * Callbacks a show case reports to; ViewClickHandler calls onClosed after a dismiss click.
 */
package ui2

interface ShowCaseListener {
    fun onShown(component: BubbleShowCase)
    fun onClosed(component: BubbleShowCase)
    fun onNextStep(component: BubbleShowCase)
    fun onFinished(component: BubbleShowCase)
}
