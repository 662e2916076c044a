/*
 * Captures List<BookModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.BookModel
import com.google.gson.reflect.TypeToken

internal class ToDomainBookListType :
    TypeToken<List<BookModel>>()
