// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), the tutorial-bubble library, which is not served
// on Maven Central. Only the members the app calls: it is built from a ShowCaseBuilder and shows nothing.
package ui2

/** A tutorial bubble over the builder's anchor; this stand-in shows nothing. */
class BubbleShowCase(val builder: ShowCaseBuilder) {

    /** The builder's listener, told when the bubble is closed or goes to its next step. */
    var listener: ShowCaseListener? = builder.listener

    /** One step of a bubble sequence (the builder keeps a list of them). */
    class Step

    /** Would show the bubble; shows nothing here. */
    fun start() {}

    /** Would remove the bubble. */
    fun dismiss() {}
}
