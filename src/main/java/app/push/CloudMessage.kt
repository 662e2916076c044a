/*
 * Carries a push message's string data with its current and original priority.
 */
package app.push

import com.yandex.messaging.PushPriority

internal data class CloudMessage(
    val data: Map<String, String>,
    val priority: PushPriority,
    val originalPriority: PushPriority
)
