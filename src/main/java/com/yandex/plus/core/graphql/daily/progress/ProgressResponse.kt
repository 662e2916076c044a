/*
 * Top-level serializable wrapper holding one Progress value decoded from a response.
 */
package com.yandex.plus.core.graphql.daily.progress

import kotlinx.serialization.Serializable

@Serializable
internal data class ProgressResponse(
    val progress: Progress
)
