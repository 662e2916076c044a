package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.QuoteModel

/**
 * Quote defaults to null, so an empty response still builds a result.
 */
class QuoteResult(val quote: QuoteModel? = null) : DictionaryResponse()
