/*
 * Reads a quote by uuid from local storage, sends it to the channel when one is found, and returns
 * it so a caller can merge it with a remote copy.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import kotlinx.coroutines.channels.SendChannel

internal suspend fun QuoteRepository.localQuoteFetch(
    channel: SendChannel<Quote?>,
    uuid: String,
    fetchRemote: Boolean
): Quote? {
    val local = runCatching { readQuoteByUuidStatic(uuid) }
    local.onFailure { error ->
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, "QuoteRepositoryImpl", "Failed to get local quote by uuid", error)
        }
        // When a remote fetch follows, the channel stays open so the remote result can still be
        // sent; the remote path closes it on its own failure.
        if (!fetchRemote) channel.close(error)
    }
    // A missing row or a failed read sends nothing, and the caller gets null back.
    local.getOrNull()?.let { quote ->
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "QuoteRepositoryImpl", "Emit local quote by uuid $uuid", null)
        }
        channel.send(quote)
    }
    return local.getOrNull()
}
