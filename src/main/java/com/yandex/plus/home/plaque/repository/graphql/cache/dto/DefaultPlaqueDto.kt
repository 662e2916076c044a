/*
 * Serializable plaque record: id, root widget, metric and service string maps, and an optional
 * notification.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class DefaultPlaqueDto(
    val id: String,
    val rootWidget: WidgetDto,
    val metricContext: Map<String, String>,
    val notification: NotificationDto?,
    val serviceMeta: Map<String, String>,
)
