package com.yandex.messaging.internal.entities

/**
 * The payload of a div-card message: a card laid out by the server. Files are never uploaded for it.
 */
class DivMessageData : MediaMessageData()
