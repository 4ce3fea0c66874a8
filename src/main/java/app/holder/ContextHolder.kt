package app.holder

import app.context.ContextProvider
import theme.ThemeManager

/**
 * Every theme group of the app: App applies each at start, the theme picker lists each.
 */
class ContextHolder(contextProvider: ContextProvider) {
    val themes: Set<ThemeManager> = setOf(contextProvider)
}
