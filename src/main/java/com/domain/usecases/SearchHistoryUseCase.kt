package com.domain.usecases

/**
 * The queries searched so far in this process, offered back as suggestions.
 */
class SearchHistoryUseCase {
    private val history = LinkedHashSet<String>()

    /** Earlier queries that start with [query] (most recent first); [query] itself is remembered. */
    fun getSuggestions(query: String): List<String> = synchronized(history) {
        val earlier = history.filter { it != query && it.startsWith(query, ignoreCase = true) }.reversed()
        if (query.isNotBlank()) {
            history.remove(query)
            history.add(query)
        }
        earlier
    }
}
