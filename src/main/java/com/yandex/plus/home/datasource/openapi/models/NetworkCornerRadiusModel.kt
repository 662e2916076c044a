/*
 * Sealed corner radius type exposing a type string, with serialization handled by ChatViewUpdater
 * as named in the annotation.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = ChatViewUpdater::class)
internal sealed interface NetworkCornerRadiusModel {
    val type: String
}
