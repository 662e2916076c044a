/*
 * Serializable radial gradient with a type string, color list and central point, exposed as a
 * NetworkPolymorphicModel.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkRadialGradientModel(
    override val type: String,
    val colors: List<GradientColor2>,
    val centralPoint: CentralPoint,
) : NetworkPolymorphicModel
