/*
 * Sealed base for network models carrying a type string, serialized through
 * NetworkModelSerializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = NetworkModelSerializer::class)
internal sealed interface NetworkModel {
    val type: String
}
