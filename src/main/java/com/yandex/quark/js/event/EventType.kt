package com.yandex.quark.js.event

import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.success
import kotlinx.serialization.SerializationException

/**
 * One kind of event the JS side sends: its wire name, how its payload text is read, and how the
 * event is made from the payload read.
 */
internal open class EventType<P>(
    val type: String,
    private val payloadDecoder: (String) -> P,
    private val eventCreator: (P) -> Event,
) {

    /**
     * A payload that does not read as this type's payload gives failure(EventError.InvalidPayload).
     */
    fun decode(type: String, payload: String): Outcome {
        return try {
            success(eventCreator(payloadDecoder(payload)))
        } catch (e: SerializationException) {
            failure(EventError.InvalidPayload(type, e))
        } catch (e: IllegalArgumentException) {
            failure(EventError.InvalidPayload(type, e))
        }
    }
}
