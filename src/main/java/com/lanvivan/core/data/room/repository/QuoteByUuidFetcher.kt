/*
 * Loads a quote by uuid from local storage and, when asked, from a remote source, sending each
 * result to the producer channel. The local read starts first in an async child, and the remote
 * path awaits it before sending, so a local quote, if any, is sent ahead of the remote one. Any
 * remote-side failure closes the channel with that error.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun QuoteRepository.fetchQuoteByUuid(
    coroutineScope: CoroutineScope,
    scope: ProducerScope<Quote?>,
    uuid: String,
    fetchRemote: Boolean
) {
    val localJob = coroutineScope.async { localQuoteFetch(scope, uuid, fetchRemote) }
    // Without a remote fetch, the local job alone sends the result and, on failure, closes the
    // channel.
    if (!fetchRemote) return

    // Exceptions from the remote call, the await or the send all land here.
    val remote = runCatching {
        val quote = if (isGraphqlEnabled) {
            val fetched = gqlRemoteSource.getQuoteByUuid(uuid)
            // The remote quote takes the comment and hidden flag of the local one
            val local = localJob.await()
            local?.let { fetched.copy(comment = it.comment, isHidden = it.isHidden) } ?: fetched
        } else {
            val fetched = fetchQuoteByUuidStatic(uuid)
            // Awaited only to keep the local send ahead of the remote one; its result is not
            // merged in this branch.
            localJob.await()
            fetched
        }
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "QuoteRepositoryImpl", "Emit remote quote by uuid $uuid", null)
        }
        scope.send(quote)
    }
    remote.onFailure { error ->
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, "QuoteRepositoryImpl", "error/quote/getQuoteByUuid/$uuid", error)
        }
        scope.close(error)
    }
}
