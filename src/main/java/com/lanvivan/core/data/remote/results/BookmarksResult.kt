package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.UserBookmarkModel

/**
 * The bookmarks list is required here, unlike nullable lists in sibling results.
 */
class BookmarksResult(
    val bookmarks: List<UserBookmarkModel>
): DictionaryResponse()
