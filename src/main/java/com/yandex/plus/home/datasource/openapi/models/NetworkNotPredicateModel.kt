/*
 * Serializable type tag plus an integer predicateIndex; neither has a default, so both keys are
 * required.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkNotPredicateModel(
    override val type: String,
    val predicateIndex: Int
) : NetworkModel
