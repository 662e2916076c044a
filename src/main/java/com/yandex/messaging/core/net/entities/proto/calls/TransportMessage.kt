package com.yandex.messaging.core.net.entities.proto.calls

/**
 * A calling message's media transport part (CallingMessage.transportMessage). No caller reads a
 * field of it yet.
 */
class TransportMessage
