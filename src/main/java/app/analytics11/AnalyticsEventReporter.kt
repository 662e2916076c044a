/*
 * Turns login, payment and content-opening outcomes into client events built by the injected
 * RtmEventFactory and hands each one to AppAnalytics.reportRtmEvent2. Each public method picks a
 * fixed event name and passes a second builder argument, then builds the event and sends it. That
 * argument is null for the login and payment start and success events, the failure reason for
 * their failures, or a "uuid - title" description for the reader, player and comics events. The
 * three content failure methods also attach a JSON object with an ErrorDetails field through
 * withAdditional. Apart from the injected factory the class keeps no state, so the methods can be
 * called in any order.
 */
package app.analytics11

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import io.appmetrica.analytics.RtmClientEvent
import javax.inject.Inject
import org.json.JSONObject

class AnalyticsEventReporter @Inject constructor(
    private val globalParams: RtmEventFactory,
) {

    companion object

    /**
     * Every report method builds its event and then routes it through here.
     */
    private fun sendEvent(event: RtmClientEvent) {
        AppAnalytics.reportRtmEvent2(event)
    }

    /**
     * Builds the description that goes with each content event; a book with uuid "42" and title
     * "Dune" gives "42 - Dune".
     */
    private fun describeBook(book: Book): String {
        return book.uuid + " - " + book.title
    }

    fun reportLoginStarted() {
        // Start and success events carry null as the second builder argument, and only failures or
        // content events supply a value there.
        val event = globalParams.createClientEventBuilder("Metrics.Login.Started", null).build()
        sendEvent(event)
    }

    fun reportLoginSucceeded() {
        val event = globalParams.createClientEventBuilder("Metrics.Login.Succeeded", null).build()
        sendEvent(event)
    }

    /**
     * The caller's reason fills the slot that the content events use for the book description.
     */
    fun reportLoginFailed(reason: String) {
        val event = globalParams.createClientEventBuilder("Metrics.Login.Failed", reason).build()
        sendEvent(event)
    }

    fun reportPaymentStarted() {
        val event = globalParams.createClientEventBuilder("Metrics.Payment.Started", null).build()
        sendEvent(event)
    }

    fun reportPaymentSucceeded() {
        val event = globalParams.createClientEventBuilder("Metrics.Payment.Succeeded", null).build()
        sendEvent(event)
    }

    fun reportPaymentFailed(reason: String) {
        val event = globalParams.createClientEventBuilder("Metrics.Payment.Failed", reason).build()
        sendEvent(event)
    }

    fun reportBookOpenStarted(book: Book2) {
        val event = globalParams.createClientEventBuilder("Metrics.OpenBookReader.Started", describeBook(book)).build()
        sendEvent(event)
    }

    fun reportBookOpenSucceeded(book: Book2) {
        val event = globalParams.createClientEventBuilder("Metrics.OpenBookReader.Succeeded", describeBook(book)).build()
        sendEvent(event)
    }

    /**
     * error.message can be null, so the empty string stands in and the ErrorDetails key is still
     * written to the JSON.
     */
    fun reportBookOpenFailed(book: Book2, error: Throwable) {
        val additionalJson = JSONObject()
            .put("ErrorDetails", error.message ?: "")
            .toString()
        val event = globalParams.createClientEventBuilder("Metrics.OpenBookReader.Failed", describeBook(book))
            .withAdditional(additionalJson)
            .build()
        sendEvent(event)
    }

    fun reportPlayerOpenStarted(audiobook: Audiobook) {
        val event =
            globalParams.createClientEventBuilder("Metrics.OpenPlayer.Started", describeBook(audiobook)).build()
        sendEvent(event)
    }

    fun reportPlayerOpenSucceeded(audiobook: Audiobook) {
        val event = globalParams.createClientEventBuilder("Metrics.OpenPlayer.Succeeded", describeBook(audiobook)).build()
        sendEvent(event)
    }

    /**
     * Unlike reportBookOpenFailed, this takes a ready message and writes it unchanged under
     * ErrorDetails.
     */
    fun reportPlayerOpenFailed(audiobook: Audiobook, message: String) {
        val additionalJson = JSONObject()
            .put("ErrorDetails", message)
            .toString()
        val event = globalParams.createClientEventBuilder("Metrics.OpenPlayer.Failed", describeBook(audiobook))
            .withAdditional(additionalJson)
            .build()
        sendEvent(event)
    }

    fun reportComicsOpenStarted(comicbook: Comicbook) {
        val event =
            globalParams.createClientEventBuilder("Metrics.OpenComicsReader.Started", describeBook(comicbook)).build()
        sendEvent(event)
    }

    fun reportComicsOpenSucceeded(comicbook: Comicbook) {
        val event =
            globalParams.createClientEventBuilder("Metrics.OpenComicsReader.Succeeded", describeBook(comicbook)).build()
        sendEvent(event)
    }

    fun reportComicsOpenFailed(comicbook: Comicbook, message: String) {
        val additionalJson = JSONObject()
            .put("ErrorDetails", message)
            .toString()
        val event = globalParams.createClientEventBuilder("Metrics.OpenComicsReader.Failed", describeBook(comicbook))
            .withAdditional(additionalJson)
            .build()
        sendEvent(event)
    }
}
