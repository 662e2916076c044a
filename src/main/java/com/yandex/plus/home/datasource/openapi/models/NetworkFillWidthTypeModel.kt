/*
 * Serializable NetworkCornerRadiusModel variant carrying only the type string it overrides.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkFillWidthTypeModel(
    override val type: String
) : NetworkCornerRadiusModel
