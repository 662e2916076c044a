package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.SeriesPartModel

/**
 * Parts are non-null, though the list itself may still be empty.
 */
data class SeriesIssuesResult(
    val parts: List<SeriesPartModel>
) : DictionaryResponse()
