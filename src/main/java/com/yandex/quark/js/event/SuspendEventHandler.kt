/*
 * Event handlers that say which events they take and handle those in a coroutine.
 */
package com.yandex.quark.js.event

internal interface SuspendEventHandler {
    fun accepts(event: Event): Boolean

    suspend fun handle(event: Event)
}
