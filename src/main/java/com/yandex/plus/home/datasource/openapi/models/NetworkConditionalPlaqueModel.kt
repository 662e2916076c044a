/*
 * Serializable plaque record that refers to its root widget by id and holds a predicate tree, a
 * priority, and show and close delays in milliseconds.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

/**
 * The four fields with defaults may be left out of the input and then decode as null.
 */
@Serializable
public data class NetworkConditionalPlaqueModel(
    val id: String,
    val feedbackToken: String,
    val rootWidgetId: String,
    val predicatesTree: NetworkPredicatesTreeModel,
    val priority: Int,
    val showAfterMillis: Long,
    val closeAfterMillis: Long,
    val notification: NetworkNotificationModel? = null,
    val serviceMeta: Map<String, String>? = null,
    val metricContext: Map<String, String>? = null,
    val seenContext: String? = null
)
