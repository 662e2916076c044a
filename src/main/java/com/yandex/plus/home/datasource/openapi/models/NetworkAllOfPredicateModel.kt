/*
 * Serializable model holding a type string and a list of integer predicate indexes.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkAllOfPredicateModel(
    override val type: String,
    val predicateIndexes: List<Int>,
) : NetworkModel
