/*
 * Loads recap content over GraphQL for audio books (keyed by uuid, word count and page) and text
 * books (keyed by uuid and a span locator built from the CFI range), and converts each response
 * into a CookingState through RecapConverters. It also sends like or dislike feedback. The two
 * short-recap calls share one mutex, so they never overlap, and each keeps its last result in its
 * own state flow. Only the text short recap reuses a stored result; the long recaps and feedback
 * always go to the server.
 */
package app.cfi.data

import app.cfi.domain.RecapRepository
import app.cfi.model.RecapConverters
import app.cfi.model.RecapState
import app.cooking.CookingState
import app.graphql.GraphQlClient
import app.queries.AudioBookRecapFeedbackSendMutation
import app.queries.GetAudioBookLongRecapQuery
import app.queries.GetAudioBookShortRecapQuery
import app.queries.GetTextBookLongRecapQuery
import app.queries.GetTextBookShortRecapQuery
import app.queries.TextbookRecapFeedbackSendMutation
import com.apollographql.apollo3.api.Optional
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.toSpanLocator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RecapRepositoryImpl @Inject constructor(
    private val apollo: GraphQlClient
) : RecapRepository {

    /**
     * Last text short recap with its uuid and CFI, read by fetchCfi as a one-entry cache.
     */
    private val stateFlow = MutableStateFlow(RecapState())
    /**
     * Last audio short-recap page with its uuid; loadPage writes it but never checks it before
     * querying.
     */
    private val pagesFlow = MutableStateFlow(RecapState())

    private val mutex = Mutex()

    override suspend fun fetchSomething(
        uuid: String,
        numWords: Int,
        pageNum: Int
    ): CookingState? = apollo
        .query(GetAudioBookLongRecapQuery(uuid, numWords, pageNum))
        .execute()
        .data
        .let(RecapConverters::toAudioBookLongCooking)

    override suspend fun loadPage(
        uuid: String,
        numWords: Int,
        pageNum: Int
    ): CookingState? = mutex.withLock {
        // The state is captured before the network call and the copy is built from that snapshot,
        // so any write to pagesFlow in between is replaced.
        pagesFlow
            .value
            .let { state ->
                apollo
                    .query(GetAudioBookShortRecapQuery(uuid, numWords, pageNum))
                    .execute()
                    .data
                    .let(RecapConverters::toAudioBookShortCooking)
                    .let { book ->
                        pagesFlow.update {
                            state.copy(uuid = uuid, cookingState = book)
                        }
                        book
                    }
            }
    }

    override suspend fun fetchCfi(
        uuid: String,
        cfi: Cfi
    ): CookingState? = mutex.withLock {
        // The return inside these inline lambdas exits fetchCfi itself, and withLock still
        // releases the mutex. A stored null result is returned too, so the same uuid and CFI are
        // not queried again.
        stateFlow.value.apply {
            // Same book and position: reuse the cached result
            if (cfi == this.cfi && this.uuid == uuid) return this.cookingState
        }.let { state ->
            apollo
                .query(
                    GetTextBookShortRecapQuery(
                        uuid,
                        cfi.cfiRange.toSpanLocator()
                    )
                )
                .execute()
                .data
                .let(RecapConverters::toTextBookShortCooking)
                .let { book ->
                    stateFlow.update {
                        state.copy(uuid = uuid, cfi = cfi, cookingState = book)
                    }
                    book
                }
        }
    }

    override suspend fun fetchCfiSomething(
        uuid: String,
        cfi: Cfi
    ): CookingState? = apollo
        .query(GetTextBookLongRecapQuery(uuid, cfi.cfiRange.toSpanLocator()))
        .execute()
        .data
        .let(RecapConverters::toTextBookLongCooking)

    override suspend fun sendRequest(
        uuid: String,
        liked: Boolean,
        reason: String,
        tags: List<String>,
        isAudioBook: Boolean
    ) {
        // The if expression yields one mutation and execute runs it once. A like maps to 1 and a
        // dislike to -1. Reason and tags are always sent as present values, even when empty.
        if (isAudioBook) {
            apollo
                .mutation(
                    AudioBookRecapFeedbackSendMutation(
                        uuid = uuid,
                        userReaction = if (liked) 1 else -1,
                        comment = Optional.present(reason),
                        checkboxes = Optional.present(tags)
                    )
                )
        } else {
            apollo
                .mutation(
                    TextbookRecapFeedbackSendMutation(
                        uuid = uuid,
                        userReaction = if (liked) 1 else -1,
                        comment = Optional.present(reason),
                        checkboxes = Optional.present(tags)
                    )
                )
        }.execute()
    }
}
