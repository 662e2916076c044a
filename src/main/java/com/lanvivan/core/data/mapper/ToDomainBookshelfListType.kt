/*
 * Captures List<BookshelfModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.BookshelfModel
import com.google.gson.reflect.TypeToken

internal class ToDomainBookshelfListType :
    TypeToken<List<BookshelfModel>>()
