/*
 * Serializable integer offsets for four sides; none has a default, so input must give all four.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkIndentsModel(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    companion object;
}
