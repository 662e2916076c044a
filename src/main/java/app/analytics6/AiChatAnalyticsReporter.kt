/*
 * Turns chat analytics calls into AnalyticsTracker events, each with a string-keyed payload map
 * built fresh on every call. The error and event methods that take string payloads put the
 * optional text under a fixed key and send the name through withPrefix, while the map-based
 * reportEvent copies entries across instead. Null payload parts are left out, so a call with
 * nothing attached tracks an empty map.
 */
package app.analytics6

import app.analytics.di.AnalyticsTracker
import javax.inject.Inject
import metrica.AnalyticsAttributes
import metrica.EventReporter

/**
 * An implementation of the [EventReporter] and [AnalyticsAttributes] interfaces
 * that handles and reports event data using an [AnalyticsTracker].
 */
class AiChatAnalyticsReporter @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : EventReporter, AnalyticsAttributes {

    private companion object {

        private const val PREFIX = "AIChat"

        private const val KEY_ERROR_PAYLOAD = "AIChatPayloadError"
        private const val KEY_DIALOG_PAYLOAD = "AIChatPayload"
        private const val KEY_AI_CHAT_ERROR = "AIChatError"
    }

    override fun onList(values: MutableList<Any?>) {
        // No-op
    }

    override fun putAppEnvironmentValue(key: String, value: String?) {
        // No-op
    }

    override fun reportError(name: String, errorMessage: String?) {
        val payload= buildMap {
            errorMessage?.let { put(KEY_ERROR_PAYLOAD, it) }
        }

        analyticsTracker.track(name.withPrefix(), payload)
    }

    override fun reportEvent(name: String, eventPayload: String?) {
        val payload = buildMap {
            eventPayload?.let { put(KEY_DIALOG_PAYLOAD, it) }
        }

        analyticsTracker.track(name.withPrefix(), payload)
    }

    /**
     * A non-null exception object is stored as a payload value as it is, next to the optional
     * message.
     */
    override fun reportError(name: String, errorMessage: String?, exception: Throwable?) {
        val payload = buildMap {
            errorMessage?.let { put(KEY_ERROR_PAYLOAD, it) }
            exception?.let { put(KEY_AI_CHAT_ERROR, it) }
        }


        analyticsTracker.track(name.withPrefix(), payload)
    }

    /**
     * Entries with a null key or a null value are dropped, and each kept key is replaced by its
     * toString form, so an Int key 1 becomes "1".
     */
    override fun reportEvent(name: String, eventPayload: MutableMap<Any?, Any?>?) {
        val payload = buildMap {
            eventPayload?.forEach {
                val key = it.key
                val value = it.value

                if (key != null && value != null) {
                    put(key.toString(), value)
                }
            }
        }

        analyticsTracker.track(name, payload)
    }

    /**
     * For example, "open" becomes "AIChat.open".
     */
    private fun String.withPrefix(): String = "$PREFIX.$this"
}
