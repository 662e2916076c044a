/*
 * Serializable content description with only a type string, implementing
 * NetworkContentDescription.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkDisabledContentDescriptionModel(
    override val type: String,
) : NetworkContentDescription
