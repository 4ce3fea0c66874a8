package torrent

/**
 * The retry button of the torrents list's load state: ViewClickHandler (kind 9) calls onButtonClick, which asks the
 * list to load again. Written from that one caller.
 */
class RDTorrentLoadStateObserver(private val retry: () -> Unit) {
    fun onButtonClick() = retry()
}
