package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

/** Written from its callers: a cached widget's accessibility text, as PlaqueDtoMapper fills it. */
@Serializable
internal data class ContentDescriptionDto(
    val description: String?,
    val templatesMatchParent: List<String>,
    val actionText: String?,
    val accessibilityEnabled: Boolean?,
)
