/*
 * Holds a serialized type tag and a list of integer predicate indexes as a NetworkModel.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkAnyOfPredicateModel(
    override val type: String,
    val predicateIndexes: List<Int>
) : NetworkModel
