/*
 * Serializable linear gradient with a type tag, colors and start and end points; none has a
 * default, so every key is required.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkLinearGradientModel(
    override val type: String,
    val colors: List<GradientColor2>,
    val startPoint: CentralPoint,
    val endPoint: CentralPoint
) : NetworkPolymorphicModel
