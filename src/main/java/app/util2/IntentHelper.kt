package app.util2

import java.util.regex.Pattern

/**
 * Small helpers shared by the screens and use cases.
 */
object IntentHelper {
    /** Set once the user has accepted the disclaimer dialog. */
    @JvmField
    var dialogAccepted = false

    /** Runs of white space, replaced by "-" in a slug. */
    @JvmField
    val WHITESPACE: Pattern = Pattern.compile("[\\s]")

    /** Anything but letters, digits, "_" and "-", dropped from a slug. */
    @JvmField
    val NON_LATIN: Pattern = Pattern.compile("[^\\w-]")
}
