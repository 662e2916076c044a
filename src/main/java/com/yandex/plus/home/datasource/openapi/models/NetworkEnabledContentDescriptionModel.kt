/*
 * Serializable content description with required text; actionText and templates default to null,
 * so decoded JSON may omit them.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkEnabledContentDescriptionModel(
    override val type: String,
    val text: String,
    val actionText: String? = null,
    val templates: List<String>? = null,
) : NetworkContentDescription
