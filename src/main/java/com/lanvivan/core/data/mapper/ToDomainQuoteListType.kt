/*
 * Captures List<QuoteModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.QuoteModel
import com.google.gson.reflect.TypeToken

internal class ToDomainQuoteListType :
    TypeToken<List<QuoteModel>>()
