package app.modules

// The application's modules, one instance each per AppComponent (ComponentApplication builds
// them). AppComponent reads the services it provides through them.

class ApplicationModule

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
