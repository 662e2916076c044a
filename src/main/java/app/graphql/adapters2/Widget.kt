package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.ELEMENT_LEVEL_TYPE

/**
 * The plaque level element fragment that WidgetAdapter reads and writes.
 */
data class Widget(
    val widgetId: String?,
    val widgetGroupId: String?,
    val type: ELEMENT_LEVEL_TYPE,
)
