package com.yandex.messaging.internal.entities

/**
 * The payload of a technical (service) message, e.g. a user joining or a call ending; each kind
 * is a subclass.
 */
open class TechBaseMessage : MessageData()
