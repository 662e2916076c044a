/*
 * Serializable widget model that adds an image address, decoded into a java.net.URI by
 * UriSerializer, to the display rules, description, id, type, templates and action required by
 * NetworkWidgetModel.
 */
package com.yandex.plus.home.datasource.openapi.models

import java.net.URI
import kotlinx.serialization.Serializable
import app.serializers.UriSerializer

/**
 * Templates and action have null defaults, so input may omit them.
 */
@Serializable
internal data class NetworkImageWidgetModel(
    override val displayRules: NetworkDisplayRulesModel,
    override val contentDescription: NetworkContentDescription,
    override val id: String,
    override val type: String,
    @Serializable(with = UriSerializer::class)
    val imageUrl: URI,
    override val templates: List<String>? = null,
    override val action: SerializableModel? = null,
) : NetworkWidgetModel {
    companion object;
}
