/*
 * Serializable button widget implementing NetworkWidgetModel, whose text items are themselves
 * widget models; templates and action may be absent from the input and then stay null.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkButtonWidgetModel(
    override val displayRules: NetworkDisplayRulesModel,
    override val contentDescription: NetworkContentDescription,
    override val id: String,
    override val type: String,
    val textItems: List<NetworkWidgetModel>,
    override val templates: List<String>? = null,
    override val action: SerializableModel? = null
) : NetworkWidgetModel
