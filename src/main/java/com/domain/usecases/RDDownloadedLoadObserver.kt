package com.domain.usecases

/**
 * Kind of a home panel (ProviderEntry.provider); PanelAdapter uses the ordinal as view type:
 * 0 movies_view_panel, 1 stats_view_panel, 2 profile_view_panel, 3 trakt_promotion_panel.
 */
enum class RDDownloadedLoadObserver {
    CATEGORY,
    STATS,
    PROFILE,
    PROMOTION
}
