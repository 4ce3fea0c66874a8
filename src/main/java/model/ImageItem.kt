package model

import com.domain.usecases.ProviderEntry
import com.domain.usecases.RDDownloadedLoadObserver

/**
 * The Trakt sign-in promotion panel of home (trakt_promotion_panel); a click opens the Trakt
 * login.
 */
class ImageItem(priority: Int) : ProviderEntry(priority, RDDownloadedLoadObserver.PROMOTION)
