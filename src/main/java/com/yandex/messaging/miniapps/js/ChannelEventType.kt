/*
 * Maps each channel event kind to the string value that identifies it.
 */
package com.yandex.messaging.miniapps.js

enum class ChannelEventType(val value: String) {
    Null(""),
    Notify("notify"),
    SetHeight("setHeight"),
    Commit("commit"),
}
