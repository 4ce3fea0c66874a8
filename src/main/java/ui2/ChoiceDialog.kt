package ui2

/**
 * A two-choice dialog, written from its callers (ActionClickListener 1 and UiClickListener 1 read
 * its builder's listener when the first or second choice is clicked).
 */
class ChoiceDialog {
    interface ChoiceListener {
        fun onFirstChoice()
        fun onSecondChoice()
    }

    class Builder {
        var listener: ChoiceListener? = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
