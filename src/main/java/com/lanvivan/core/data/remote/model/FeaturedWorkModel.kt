package com.lanvivan.core.data.remote.model

import com.google.gson.i_2

/**
 * Only resource and topic may be null; annotation and resourceType never are.
 */
data class FeaturedWorkModel(
    val annotation: String,
    val resource: i_2?,
    val resourceType: String,
    val topic: TopicModel?
)
