/*
 * Captures List<BookshelfPostModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.BookshelfPostModel
import com.google.gson.reflect.TypeToken

internal class ToDomainBookshelfPostListType :
    TypeToken<List<BookshelfPostModel>>()
