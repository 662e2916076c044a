package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ShowcaseModel

/**
 * Response body carrying a showcase and its meta; extends Result like the other result
 * types here.
 */
data class ShowcaseResult(
    val showcase: ShowcaseModel,
    val meta: MetaModel
) : Result()
