/*
 * Serializable widget group that lists its widgets by id and lays them out in a row or a column,
 * with display rules and a content description; it is one kind of NetworkWidgetModel. When
 * "templates" or "action" is missing from the input, it decodes as null.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkLineWidgetGroupModel(
    @SerialName("displayRules")
    val displayRules: NetworkDisplayRulesModel,

    @SerialName("contentDescription")
    val contentDescription: NetworkContentDescription,

    @SerialName("id")
    override val id: String,

    @SerialName("type")
    val type: String,

    @SerialName("widgetIds")
    val widgetIds: List<String>,

    @SerialName("orientation")
    val orientation: Orientation,

    @SerialName("templates")
    val templates: List<String>? = null,

    @SerialName("action")
    val action: SerializableModel? = null
) : NetworkWidgetModel {
    /**
     * By default, kotlinx.serialization matches these constants by their exact names.
     */
    enum class Orientation {
        IN_ROW,

        IN_COLUMN
    }
}
