/*
 * Represents document fetching as a closed set of states, so a `when` over FetchState can cover
 * every case without an else branch. Every state exposes an epoch and the last fetched result, so
 * later states can carry earlier content forward. Only Idle allows a null epoch. Rendered requires
 * a non-null result, and Loading, Refreshing and Failed each require a query.
 */
package flex.content.state

import document.DocumentFetchResult
import document.query.DocumentQuery
import flex.core.model.Document
import flex.engine.document2.DocumentActionsCallbacksConfig
import flex.engine.document2.DocumentEpoch
import flex.engine.document2.DocumentError

internal sealed interface FetchState {

    val epoch: DocumentEpoch?
    val lastDocument: DocumentFetchResult?

    data class Idle(
        override val epoch: DocumentEpoch? = null,
        override val lastDocument: DocumentFetchResult? = null
    ) : FetchState

    /**
     * Has exactly the same fields as Refreshing, so only the type tells the two apart.
     */
    data class Loading(
        override val epoch: DocumentEpoch,
        override val lastDocument: DocumentFetchResult?,
        val query: DocumentQuery,
        val preview: Document?,
    ) : FetchState

    data class Refreshing(
        override val epoch: DocumentEpoch,
        override val lastDocument: DocumentFetchResult?,
        val query: DocumentQuery,
        val preview: Document?,
    ) : FetchState

    data class Rendered(
        override val epoch: DocumentEpoch,
        override val lastDocument: DocumentFetchResult,
        val query: DocumentQuery?,
        val actionCallbacksConfig: DocumentActionsCallbacksConfig,
        val previousLifecycleCallbacksConfig: DocumentActionsCallbacksConfig,
    ) : FetchState

    data class Failed(
        override val epoch: DocumentEpoch,
        override val lastDocument: DocumentFetchResult?,
        val query: DocumentQuery,
        val error: DocumentError,
    ) : FetchState

}
