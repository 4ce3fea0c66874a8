package com.dorroro.home.ui.browse.paging

/** A browse page number; pages start at 1. */
data class PageKey(val page: Int)
