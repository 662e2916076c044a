package com.lanvivan.app

import com.lanvivan.core.model.SearchResult

/** A screen that holds a search result its list pages read: the search and share-book screens. */
interface ShareBookView {
    val searchResult: SearchResult?
}
