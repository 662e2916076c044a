/*
 * Carries a merge info response, with JsonName mapping each JSON key to a property.
 */
package com.lanvivan.core.data.remote.model

import app.dictionary.DictionaryResponse
import json.JsonName

/**
 * String fields default to null; the two Boolean flags have no default.
 */
data class OldLanvivanMergeInfoModel(
    @field:JsonName("state")
    val state: String? = null,
    @field:JsonName("subscription_balance")
    val subscriptionBalance: String? = null,
    @field:JsonName("lanvivan")
    val hasLanvivanOption: Boolean,
    @field:JsonName("plus")
    val hasPlus: Boolean,
    @field:JsonName("merge_error")
    val mergeError: String? = null
) : DictionaryResponse()
