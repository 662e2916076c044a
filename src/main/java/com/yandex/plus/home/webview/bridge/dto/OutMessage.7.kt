package com.yandex.plus.home.webview.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the type discriminator in polymorphic JSON, so renaming one
 * changes the wire format.
 */
@Serializable
sealed interface OutMessage {

    @Serializable
    @SerialName("READY_FOR_MESSAGES")
    data class ReadyForMessaging(
        @SerialName("trackId")
        override val trackId: String? = null
    ) : OutMessage

    /**
     * The optional fields default to null, so they may be absent in input.
     */
    @Serializable
    @SerialName("SEND_BROADCAST_EVENT")
    data class SendBroadcastEvent(
        @SerialName("trackId")
        override val trackId: String? = null,
        @SerialName("id")
        val id: String,
        @SerialName("event")
        val event: String,
        @SerialName("params")
        val params: String? = null
    ) : OutMessage

    @Serializable
    @SerialName("SEND_METRICS")
    data class SendMetricsEvent(
        @SerialName("trackId")
        override val trackId: String? = null,
        @SerialName("EventName")
        val eventName: String,
        @SerialName("EventValue")
        val eventValue: String
    ) : OutMessage {
        init {
            // Because kotlinx.serialization runs init blocks when decoding too, a blank eventName
            // or eventValue throws IllegalArgumentException for both construction and parsing.
            // Whitespace-only strings count as blank.
            require(!eventName.isBlank()) { "Error create SendMetricsEvent, eventName is blank" }
            require(!eventValue.isBlank()) { "Error create SendMetricsEvent, eventValue is blank" }
        }
    }

    @Serializable
    @SerialName("SHOW_NEXT_STORY")
    data class ShowNextStoryEvent(
        @SerialName("trackId")
        override val trackId: String? = null
    ) : OutMessage
}
