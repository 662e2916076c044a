/*
 * Holds a nullable raw Gson JSON resource beside its resourceType string and optional topic.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

data class FeaturedWorkModel(
    val annotation: String,
    val resource: JsonElement?,
    val resourceType: String,
    val topic: TopicModel?
)
