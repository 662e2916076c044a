/*
 * Serializable network model of a switch widget that carries the shared NetworkWidgetModel fields
 * plus optional text items.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

/**
 * Because textItems, templates and action default to null, decoding accepts payloads without them.
 */
@Serializable
data class NetworkSwitchWidgetModel(
    override val displayRules: NetworkDisplayRulesModel,
    override val contentDescription: NetworkContentDescription,
    override val id: String,
    override val type: String,
    override val templates: List<String>? = null,
    override val action: SerializableModel? = null,
    val textItems: List<NetworkTextItemModel>? = null
) : NetworkWidgetModel
