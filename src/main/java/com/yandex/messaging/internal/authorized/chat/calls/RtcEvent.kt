/*
 * Groups the fixed string values for call errors and call states, with each constant carrying its
 * value as a string.
 */
package com.yandex.messaging.internal.authorized.chat.calls

object RtcEvent {

    /**
     * These values are passed as the error parameter of call error events, including the ordering
     * errors raised by the message receiver.
     */
    enum class Error constructor(val value: String) {
        CREATION_ERROR("creation_error"),
        CREATION_TIMEOUT("creation_timeout"),
        ACCEPT_ERROR("accept_error"),
        ACCEPT_TIMEOUT("accept_timeout"),
        CONNECT_TIMEOUT("connect_timeout"),
        WRONG_MESSAGE_ORDER("wrong_message_order"),
        MESSAGE_LOST("message_lost"),
        MESSAGE_DELAYED("message_delayed"),
        CANT_SHOW_NOTIFICATION("cant_show_notification")
    }

    /**
     * Each state's value is its own upper-case constant name.
     */
    enum class State constructor(val value: String) {
        CREATING("CREATING"),
        DIALING("DIALING"),
        RINGING("RINGING"),
        ACCEPTING("ACCEPTING"),
        CONNECTING("CONNECTING"),
        RECONNECTING("RECONNECTING"),
        ESTABLISHED("ESTABLISHED"),
        CANCELED("CANCELED"),
        ENDED("ENDED"),
        DECLINED("DECLINED"),
        FAILED("FAILED"),
        MISSED("MISSED")
    }
}
