/*
 * Checks that reportMessageSent turns a draft and chat details into exactly one "msg sent" event
 * on the reporter. The event's parameters carry the draft's navigation source as lower-case text,
 * the chat id and the count passed in.
 */
package com.yandex.messaging.analytics.msgsent

import analytics.NavigationSource
import app.message.MessageDraft
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.entities.MessageData
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class MessageSentReporterTest {

    @Test
    fun messageSentCarriesTheDraftSourceAndTheChat() {
        val events = mutableListOf<Pair<String, Map<*, *>>>()
        // A dynamic proxy implements the reporter interface and returns null for every call. It
        // records only two-argument reportEvent calls, as a pair of event name and parameter map,
        // so events.single() fails if the event is missing or sent twice.
        val reporter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppMetricaReporter::class.java)) { _, m, args ->
            if (m.name == "reportEvent" && args?.size == 2) events += args[0] as String to args[1] as Map<*, *>
            null
        } as AppMetricaReporter
        val draft = MessageDraft("id1", MessageData(), null, null, null, null, null, NavigationSource.Shortcut, false)

        MessageSentReporter(reporter).reportMessageSent(draft, "0/0/abc", "private", null, 42L, true, false)

        val (name, params) = events.single()
        assertEquals("msg sent", name)
        assertEquals("shortcut", params["source"])
        assertEquals("0/0/abc", params["chat id"])
        assertEquals(42L, params["n"])
        // The test expects "other" here when the chat-type argument is "private" and the next
        // argument is null.
        assertEquals("other", params["addressee type"])
    }
}
