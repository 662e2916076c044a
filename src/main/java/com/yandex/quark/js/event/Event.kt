/*
 * Turns messages from the JS side, each a type string plus a JSON payload string, into typed Event
 * objects. Each subclass has a companion EventType that holds its wire type string, a lambda that
 * decodes the payload with kotlinx Json into its Payload class, and a lambda that wraps that
 * payload in the subclass. The base companion collects these companions into a map keyed by type
 * string. Its decode method looks up the type there and hands the payload to the matching
 * companion, or returns a failure Outcome with EventError.UnknownType.
 */
package com.yandex.quark.js.event

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import app.directive.DirectiveContent
import serialization3.JsonElementSerializer

/**
 * Represents all types of events that JS side will send to native side.
 */
internal sealed class Event(
    public val type: String,
    public open val payload: Any,
) {

    /**
     * The subclass narrows payload from Any to its nested Payload class. The same object goes to
     * the base constructor, so reading payload through Event or through the subclass gives one
     * value.
     */
    public class UpdateSupportedFeaturesEvent(
        override val payload: Payload,
    ) : Event(type = UpdateSupportedFeaturesEvent.type, payload = payload) {
        /**
         * The default Json configuration rejects keys not declared in Payload as well as missing
         * fields. For example, {"supportedFeatures":["a"],"x":1} fails to decode.
         */
        public companion object : EventType<Payload>(
            type = "updateSupportedFeatures",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { UpdateSupportedFeaturesEvent(it) },
        )

        @Serializable
        public data class Payload(
            public val supportedFeatures: List<String>,
        )
    }

    public class HandleDirectiveEvent(
        override val payload: Payload,
    ) : Event(type = HandleDirectiveEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "handleDirective",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { HandleDirectiveEvent(it) },
        )

        /**
         * directiveData is read through JsonElementSerializer rather than a serializer generated
         * for DirectiveContent.
         */
        @Serializable
        public data class Payload(
            public val directiveName: String,
            @Serializable(JsonElementSerializer::class)
            public val directiveData: DirectiveContent,
        )
    }

    public class HandlePlatformDirectiveEvent(
        override val payload: Payload,
    ) : Event(type = HandlePlatformDirectiveEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "handlePlatformCapabilityDirective",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { HandlePlatformDirectiveEvent(it) },
        )

        /**
         * Has the same fields as HandleDirectiveEvent.Payload plus capabilityId. None has a
         * default, so JSON without capabilityId fails to decode here.
         */
        @Serializable
        public data class Payload(
            public val capabilityId: String,
            public val directiveName: String,
            @Serializable(JsonElementSerializer::class)
            public val directiveData: DirectiveContent,
        )
    }

    public class RegisterEllaVoEvent(
        override val payload: Payload,
    ) : Event(type = RegisterEllaVoEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "registerEllaVo",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { RegisterEllaVoEvent(it) },
        )

        /**
         * No field has a default, so all three must appear in the JSON, though supportedDirectives
         * may be an empty list.
         */
        @Serializable
        public data class Payload(
            public val id: String,
            @Serializable(JsonElementSerializer::class)
            public val initialState: DirectiveContent,
            public val supportedDirectives: List<String>,
        )
    }

    public class UnregisterEllaVoEvent(
        override val payload: Payload,
    ) : Event(type = UnregisterEllaVoEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "unregisterEllaVo",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { UnregisterEllaVoEvent(it) },
        )

        @Serializable
        public data class Payload(
            public val id: String,
        )

    }

    /**
     * The type string "ellaVoEventReceived" differs from the class name, so look events up
     * by that string rather than the class.
     */
    public class HandleEllaVoEventEvent(
        override val payload: Payload,
    ) : Event(type = HandleEllaVoEventEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "ellaVoEventReceived",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { HandleEllaVoEventEvent(it) },
        )

        @Serializable
        public data class Payload(
            public val capabilityId: String,
            @Serializable(JsonElementSerializer::class)
            public val event: DirectiveContent,
        )
    }

    /**
     * Carries no data: the payload is always Unit and the decoder ignores the incoming string, so
     * any payload text, even an empty one, yields a WebReadyEvent.
     */
    public class WebReadyEvent : Event(type = WebReadyEvent.type, payload = Unit) {
        public companion object : EventType<Unit>(
            type = "webReady",
            payloadDecoder = { },
            eventCreator = { WebReadyEvent() },
        )
    }

    /**
     * Its wire type is "ellaVoStateChanged", and newState is read through JsonElementSerializer
     * like the other DirectiveContent fields.
     */
    public class EllaVoHandleStateChangeEvent(
        override val payload: Payload,
    ) : Event(type = EllaVoHandleStateChangeEvent.type, payload = payload) {
        public companion object : EventType<Payload>(
            type = "ellaVoStateChanged",
            payloadDecoder = {
                Json.decodeFromString<Payload>(string = it)
            },
            eventCreator = { EllaVoHandleStateChangeEvent(it) },
        )

        @Serializable
        public data class Payload(
            public val capabilityId: String,
            @Serializable(JsonElementSerializer::class)
            public val newState: DirectiveContent,
        )
    }

    public companion object {
        /**
         * The map is built once, on the first decode call. associateBy keeps the last companion
         * for a repeated type string, so a duplicate would silently shadow an earlier entry; the
         * eight strings here are distinct. A new subclass must be added to this list, or decode
         * reports it as UnknownType.
         */
        private val typeMap: Map<String, EventType<*>> by lazy {
            listOf(
                UpdateSupportedFeaturesEvent,
                HandleDirectiveEvent,
                HandlePlatformDirectiveEvent,
                RegisterEllaVoEvent,
                UnregisterEllaVoEvent,
                EllaVoHandleStateChangeEvent,
                HandleEllaVoEventEvent,
                WebReadyEvent,
            ).associateBy { it.type }
        }

        /**
         * Lookup is an exact, case-sensitive map match. For example, "webReady" finds
         * WebReadyEvent, while "WebReady" falls through to failure(EventError.UnknownType). The
         * type and the raw payload string are both passed on to the companion's decode.
         */
        public fun decode(type: String, payload: String): Outcome {
            return typeMap[type]
                ?.decode(type = type, payload = payload)
                ?: failure(EventError.UnknownType)
        }
    }
}
