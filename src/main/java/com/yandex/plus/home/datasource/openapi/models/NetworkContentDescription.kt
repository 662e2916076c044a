/*
 * Marks content descriptions as an interface type whose values are (de)serialized by
 * ContentDescriptionSerializers, which the companion's serializer() also returns.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ContentDescriptionSerializers::class)
interface NetworkContentDescription {
    companion object {
        fun serializer(): KSerializer<NetworkContentDescription> {
            return ContentDescriptionSerializers
        }
    }
}
