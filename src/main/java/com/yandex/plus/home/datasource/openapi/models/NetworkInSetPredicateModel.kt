/*
 * Serializable model that pairs an argument name with a list of SerializableRoot values, alongside
 * its type string.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkInSetPredicateModel(
    override val type: String,
    val argName: String,
    val argsSet: List<SerializableRoot>,
) : NetworkModel {
    companion object;
}
