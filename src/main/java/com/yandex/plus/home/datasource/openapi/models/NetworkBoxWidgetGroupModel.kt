/*
 * Describes a widget that groups other widgets and refers to them only by their string ids in
 * widgetIds.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

/**
 * Because templates and action default to null, payloads may leave them out.
 */
@Serializable
data class NetworkBoxWidgetGroupModel(
    override val displayRules: NetworkDisplayRulesModel,
    override val contentDescription: NetworkContentDescription,
    override val id: String,
    override val type: String,
    val widgetIds: List<String>,
    override val templates: List<String>? = null,
    override val action: SerializableModel? = null
) : NetworkWidgetModel
