/*
 * Cached plaque actions form a sealed hierarchy that kotlinx.serialization encodes
 * polymorphically, each subtype tagged by its SerialName value.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface ActionDto {

    @Serializable
    @SerialName("Deeplink")
    data class Deeplink(val deeplink: String) : ActionDto

    @Serializable
    @SerialName("JustInteract")
    data object JustInteract : ActionDto

    @Serializable
    @SerialName("ServiceSpecific")
    data class ServiceSpecific(
        @SerialName("actionType") val type: String,
        val params: Map<String, String>
    ) : ActionDto
}
