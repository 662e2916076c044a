/*
 * Plain class extending Result that holds a required, non-null list of bookmarks.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserBookmarkModel

class BookmarksResult(
    val bookmarks: List<UserBookmarkModel>
): Result()
