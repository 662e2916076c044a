/*
 * Serializable NetworkModel holding only a type string and one argument name.
 */
package com.yandex.plus.home.datasource.openapi.models

@kotlinx.serialization.Serializable
internal data class NetworkIsExistPredicateModel(
    override val type: String,
    val argName: String,
) : NetworkModel
