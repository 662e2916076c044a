/*
 * Runs the uuid fetch in a supervisor scope, so a failing child does not cancel its siblings, and
 * returns once all child work finishes.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.Quote
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.supervisorScope

internal suspend fun QuoteRepository.quoteByUuidFlow(
    scope: ProducerScope<Quote?>,
    fetchRemote: Boolean,
    uuid: String
) {
    supervisorScope { fetchQuoteByUuid(this, scope, uuid, fetchRemote) }
}
