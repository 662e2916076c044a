/*
 * Plain class extending Result that holds an optional bookmark, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserBookmarkModel

class BookmarkResult(
    val bookmark: UserBookmarkModel? = null
): Result()
