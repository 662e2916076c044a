/*
 * Loads a div card for a result screen and turns it into DivData, reporting analytics along the
 * way. loadDivCard reports a start event, then fetches the templates and card on the dispatcher.
 * If any exception occurs there, it reports the message and uses the fallback data instead.
 * Parsing then runs on the caller's context; on ParsingException it reports an error event and
 * parses fresh fallback data, so the fallback can run twice in one call.
 */
package app.payment.evsanix

import app.util.DivParsingEnvironment
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.ResultScreenData
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardJson
import com.yandex.xplat.payment.sdk.EventReporter
import divcard.DivCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import serialization2.ParsingException

internal class DivCardLoader(
    private val repository: DivCardRepository,
    private val eventReporter: EventReporter,
    private val dispatcher: CoroutineContext = Dispatchers.Default
) {

    suspend fun loadDivCard(
        env: DivParsingEnvironment,
        payload: DivCardAnalyticsPayload,
        fallback: suspend () -> ResultScreenData
    ): DivData {
        val event = AnalyticsEvents.getEventBuilder().fromTemplate(payload.template)
        eventReporter.reportEvent(event)

        // The catch also covers a response missing "templates" or "card", because getJSONObject
        // throws JSONException for an absent key.
        val res = withContext(dispatcher) {
            try {
                repository.load(payload.toJson())
                    .also { eventReporter.reportEvent(event.withDefaults()) }
                    .let { ResultScreenData(it.getJSONObject("templates"), it.getJSONObject("card")) }
            } catch (e: Exception) {
                eventReporter.reportEvent(event.withMessage(e.message ?: e.toString()))
                fallback()
            }
        }

        try {
            val div = res.run {
                // The card is stored on env before DivData is built from the templates with that
                // env.
                env.setCard(card)
                DivData(env, templates)
            }

            return div
        } catch (e: ParsingException) {
            var errorEvent = AnalyticsEvents.getEventBuilder().errorEvent(
                payload.template,
                DivCardJson.PRIMARY,
                ""
            )
            eventReporter.reportEvent(errorEvent.withMessage(e.message ?: e.toString()))
            // A ParsingException thrown while parsing the fallback itself is not caught and
            // reaches the caller.
            fallback().run {
                env.setCard(card)
                // Both the card and the templates come from the fallback.
                return DivData(env, templates)
            }
        }
    }
}
