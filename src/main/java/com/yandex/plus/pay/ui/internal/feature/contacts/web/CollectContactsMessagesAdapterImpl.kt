/*
 * Parses JSON text from the contacts web page into a CollectContactsOutMessage. It uses a copy of
 * the injected Gson with CollectContactsOutMessageDeserializer registered for that type. The
 * parsing runs on the supplied dispatcher.
 */
package com.yandex.plus.pay.ui.internal.feature.contacts.web

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import collectcontacts.CollectContactsMessagesAdapter
import collectcontacts.CollectContactsOutMessage

internal class CollectContactsMessagesAdapterImpl(
    gson: Gson,
    private val defaultDispatcher: CoroutineDispatcher,
) : CollectContactsMessagesAdapter {

    /**
     * The copy is built on first use and then reused, and the injected Gson itself is not changed.
     */
    private val jsMessagesGson by lazy {
        gson.newBuilder()
            .registerTypeAdapter(
                CollectContactsOutMessage::class.java,
                CollectContactsOutMessageDeserializer()
            )
            .create()
    }

    override suspend fun parseMessage(message: String?): CollectContactsOutMessage {
        return withContext(defaultDispatcher) {
            jsMessagesGson.fromJson(
                message,
                object : TypeToken<CollectContactsOutMessage>() {}.type
            )
        }
    }
}
