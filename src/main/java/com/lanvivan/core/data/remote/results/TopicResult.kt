package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.TopicModel

/**
 * Single-topic response; extends Result, unlike UrisResult and the user responses.
 */
data class TopicResult(
    val topic: TopicModel
) : Result()
