/*
 * Serializable NetworkCornerRadiusModel implementation holding just the overridden type string.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkFitWidthTypeModel(
    override val type: String
) : NetworkCornerRadiusModel
