/*
 * Pairs each channel message kind with its string value: registration, request or response.
 */
package com.yandex.messaging.miniapps.js

enum class ChannelMessageType(val value: String) {
    Registration("registration"),
    Request("request"),
    Response("response"),
}
