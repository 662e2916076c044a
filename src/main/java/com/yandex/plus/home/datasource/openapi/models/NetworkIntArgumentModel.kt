/*
 * Serializable SerializableRoot that carries a type string and one value held as a 64-bit Long.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkIntArgumentModel(
    override val type: String,
    val argValue: Long,
) : SerializableRoot {
    companion object;
}
