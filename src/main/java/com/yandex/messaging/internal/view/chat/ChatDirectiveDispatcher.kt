/*
 * Executes the directives attached to a bot message and gathers one result per directive.
 * Client-side directives run one by one, and those that touch the UI switch to the main
 * dispatcher; each yields an optional error. The first server directive is held back until the end
 * so it can carry every element error to the server handler. When there is no such directive, the
 * errors are reported through chat actions instead.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.directives.OpenUriDirective
import com.yandex.messaging.core.net.entities.directives.SendMessageDirective
import com.yandex.messaging.core.net.entities.directives.ServerDirective
import com.yandex.messaging.core.net.entities.directives.SetElementsStateDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.chat.requests2.ChatRequestActions
import result.Result2
import javax.inject.Inject

class ChatDirectiveDispatcher @Inject internal constructor(
    private val sendMessageDirectiveHandler: ChatMessageSender,
    private val openUriDirectiveHandler: OpenUriHandler,
    private val serverDirectiveHandler: ChatBotDirectiveHandler,
    private val chatRequest: ChatRequest,
    private val chatActions: ChatRequestActions,
) {

    /**
     * Returns pairs in processing order, with the held-back server directive last. Example: for
     * [OpenUri, server A, unknown X, server B], OpenUri runs and X is recorded as
     * UnsupportedDirective. B is handled at once. Then A is appended and handled with X's error
     * plus any previous errors.
     */
    suspend fun processDirectives(
        directives: Collection<Directive>,
        previousElementErrors: List<BotRequest.Error>?,
        chatId: String,
        meta: MessageMetaData,
        draftListener: DraftListener?,
    ): List<Pair<Directive, BotRequest.Error?>> = coroutineScope {
        val result = mutableListOf<Pair<Directive, BotRequest.Error?>>()
        // The first server directive is held back and sent last, together with the collected errors.
        var serverDirective: ServerDirective? = null
        directives.forEach { directive ->
            if (directive is ServerDirective && serverDirective == null) {
                serverDirective = directive
                return@forEach
            }
            val exception = processDirective(
                directive,
                chatId,
                meta,
                draftListener,
            ).errorOrNull
            result += directive to exception
        }
        // Errors from an earlier round come first, followed by this round's failures.
        val elementErrors = (previousElementErrors ?: listOf()) + result.mapNotNull { it.second }
        val elementErrorsArray = elementErrors.toTypedArray()
        // With no errors and no server directive, nothing is sent anywhere.
        if (elementErrorsArray.isNotEmpty() || serverDirective != null) {
            val sd = serverDirective
            if (sd != null) {
                result += sd to null
                serverDirectiveHandler.handleDirective(
                    chatId,
                    meta,
                    sd,
                    elementErrorsArray,
                )
            } else {
                // Only reached when errors exist but no server directive took them.
                withContext(Dispatchers.Main) {
                    chatActions.reportElementErrors(
                        meta.messageId,
                        chatId,
                        meta.timestamp,
                        elementErrorsArray,
                    )
                }
            }
        }
        return@coroutineScope result
    }

    /**
     * Maps a directive to its handler and reports unsupported types as a Failure.
     */
    private suspend fun processDirective(
        directive: Directive,
        chatId: String,
        meta: MessageMetaData,
        draftListener: DraftListener?,
    ): Result2<Unit, BotRequest.Error> {
        when {
            directive is OpenUriDirective -> {
                withContext(Dispatchers.Main) {
                    openUriDirectiveHandler.openUri(directive)
                }
            }

            directive is SendMessageDirective -> {
                withContext(Dispatchers.Main) {
                    sendMessageDirectiveHandler.sendTextMessage(
                        chatRequest = chatRequest,
                        payload = directive,
                    )
                }
            }

            directive is SetElementsStateDirective -> {
                // Without a draft listener the directive is skipped and counts as success. A
                // non-null result from the updater becomes this directive's outcome.
                if (draftListener != null) {
                    ChatUpdater.processSetElementsStateDirective(directive, draftListener)?.let {
                        return it
                    }
                }
            }

            // Reached for server directives after the first; they are handled immediately, without
            // errors.
            directive is ServerDirective -> {
                serverDirectiveHandler.handleDirective(
                    chatId,
                    meta,
                    directive,
                )
            }

            else -> {
                // Types with no branch here come back as UnsupportedDirective errors carrying the
                // directive's name.
                return Result2.Failure(
                    BotRequest.Error(
                        BotRequest.Error.UnsupportedDirective(directive.name)
                    )
                )
            }
        }
        return Result2.Success(Unit)
    }
}
