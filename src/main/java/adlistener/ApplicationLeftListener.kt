package adlistener

/** Told what a house ad did: shown, closed, or the user left the app through it. */
interface ApplicationLeftListener {
    fun onAdShown()

    fun onAdClosed()

    fun onApplicationLeft()
}
