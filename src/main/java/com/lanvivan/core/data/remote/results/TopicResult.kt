package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.TopicModel

/**
 * Single-topic response; extends DictionaryResponse, unlike UrisResult and the user responses.
 */
data class TopicResult(
    val topic: TopicModel
) : DictionaryResponse()
