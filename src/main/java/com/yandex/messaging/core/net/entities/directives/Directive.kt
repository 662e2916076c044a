package com.yandex.messaging.core.net.entities.directives

/**
 * One directive of a bot message, written from its callers: its name, and its payload as JSON
 * text for reports. A directive whose name no subclass knows stays a plain Directive, which the
 * dispatchers report as unsupported.
 */
open class Directive(
    val name: String,
    val details: String? = null,
)
