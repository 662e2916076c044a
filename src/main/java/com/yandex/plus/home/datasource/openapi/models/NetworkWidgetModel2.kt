/*
 * Declares widget models that expose a string id and are (de)serialized through
 * NetworkWidgetModelSerializer, which the companion's serializer() also returns.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NetworkWidgetModelSerializer::class)
interface NetworkWidgetModel2 {
    val id: String

    companion object {
        fun serializer(): KSerializer<NetworkWidgetModel2> {
            return NetworkWidgetModelSerializer
        }
    }
}
