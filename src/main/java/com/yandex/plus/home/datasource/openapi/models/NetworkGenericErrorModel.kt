/*
 * Serializable error payload that carries only a string code.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkGenericErrorModel(
    val code: String
)
