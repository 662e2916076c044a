/*
 * Parses JSON text from the family invite web page into a FamilyInviteOutMessage. It goes through
 * a copy of the injected Gson with FamilyInviteOutMessageDeserializer registered for that type.
 */
package com.yandex.plus.pay.ui.internal.feature.family.web

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import familyinvite.FamilyInviteMessagesAdapter
import familyinvite.FamilyInviteOutMessage

internal class FamilyInviteMessagesAdapterImpl(
    gson: Gson,
    private val defaultDispatcher: CoroutineDispatcher,
) : FamilyInviteMessagesAdapter {

    /**
     * Created lazily on the first parse and reused afterwards, leaving the injected Gson
     * unmodified.
     */
    private val jsMessagesGson by lazy {
        gson.newBuilder()
            .registerTypeAdapter(
                FamilyInviteOutMessage::class.java,
                FamilyInviteOutMessageDeserializer()
            )
            .create()
    }

    override suspend fun parseMessage(message: String?): FamilyInviteOutMessage {
        // Moves the JSON work onto the injected dispatcher instead of the caller's context.
        return withContext(defaultDispatcher) {
            jsMessagesGson.fromJson(
                message,
                object : TypeToken<FamilyInviteOutMessage>() {}.type
            )
        }
    }
}
