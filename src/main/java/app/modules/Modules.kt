package app.modules

import androidx.paging.PagingConfig

// The application's modules, one instance each per AppComponent (ComponentApplication builds
// them). AppComponent reads the services it provides through them.

class ApplicationModule {
    /** The page setup of the app's paged lists (browse, Real-Debrid downloads and torrents). */
    fun providePagingConfig(): PagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false)
}

class ScopeModule

class UtilityModule

class ApkModule

class GsonModule

class NativeLibModule

class TmdbModule

class TraktModule

class OpenSubtitlesOAuthModule

class OpenSubtitlesPagerModule

class OpenSubtitlesV1Module

class SearchSuggestionsModule
