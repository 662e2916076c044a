/*
 * Serializable predicate tree, stored as a flat list of nodes plus an integer root index.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkPredicatesTreeModel(
    val rootPredicateIndex: Int,
    val predicates: List<NetworkPredicateNode>,
)
