package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.ShowcaseModel

/**
 * Response body carrying a showcase and its meta; extends DictionaryResponse like the other result
 * types here.
 */
data class ShowcaseResult(
    val showcase: ShowcaseModel,
    val meta: MetaModel
) : DictionaryResponse()
