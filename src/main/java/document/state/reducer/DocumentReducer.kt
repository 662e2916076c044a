/*
 * Turns document actions into the next FetchState for a single document screen, moving between
 * Idle, Loading, Refreshing, Rendered and Failed. Each transition builds a new state from the
 * current one and the action and never mutates its input. Almost every transition advances the
 * epoch, so observers can tell states apart. A load or error that arrives while Loading keeps that
 * epoch, and Idle ignores load and error results. The last fetched document travels through
 * Loading, Refreshing and Failed, so content can stay visible while a new request runs or after it
 * fails.
 */
package document.state.reducer

import app.document.DocumentErrorAction
import app.document.DocumentIssueAction
import app.document.DocumentLoadedAction
import app.document.EditDocumentAction
import app.document.ResetDocumentAction
import app.document.UpdateDocumentAction
import app.store.Action2
import app.store.Reducer
import document.DocumentFetchResult
import flex.content.state.FetchState
import flex.engine.document2.DocumentActionsCallbacksConfig
import flex.engine.document2.DocumentEpoch
import flex.engine.document2.DocumentError
import flex.engine.document2.RenderedDocumentOrigin
import flex.engine.model.DocumentErrorIssueType
import flex.engine.document2.DocumentOrigin
import query.DocumentQuery

/**
 * Holds no fields, so each result depends only on the state and action passed to reduce.
 */
internal class DocumentReducer(
    origin: DocumentOrigin? = null,
) : Reducer {
    override fun reduce(
        currentState: Any,
        action: Action2,
    ): FetchState {
        // The cast throws ClassCastException if the store hands in anything other than a
        // FetchState.
        val state = currentState as FetchState
        return when (action) {
            is DocumentIssueAction -> {
                reduceIssue(state, action)
            }

            is EditDocumentAction -> {
                applyEditEvent(state, action)
            }

            is UpdateDocumentAction -> {
                reduceDocumentUpdate(state, action)
            }

            is DocumentLoadedAction -> {
                reduceDocumentLoaded(state, action)
            }

            is DocumentErrorAction -> {
                reduceError(state, action)
            }

            is ResetDocumentAction -> {
                toIdleState(state)
            }

            else -> {
                // Any other action type leaves the state unchanged.
                state
            }
        }
    }

    /**
     * Applies a document edit to the local fetch result.
     *
     * Only applies edits when in [FetchState.Rendered] state. Creates new document
     * with updated content and increments epoch.
     */
    private fun applyEditEvent(
        state: FetchState,
        action: EditDocumentAction,
    ): FetchState {
        // Edits outside Rendered are dropped without notice; in Rendered only the content field
        // changes, while the query, callbacks configs and the rest of the fetch result are copied
        // unchanged.
        when (state) {
            is FetchState.Rendered -> {
                val updatedRenderedState =
                    state.copy(
                        epoch = state.epoch.nextEpoch(),
                        lastDocument =
                            state.lastDocument.copy(
                                document =
                                    state.lastDocument.document.copy(
                                        // Replace content field
                                        content = action.content,
                                    ),
                            ),
                    )
                return updatedRenderedState
            }

            else -> {
                return state
            }
        }
    }

    private fun reduceError(
        state: FetchState,
        action: DocumentErrorAction,
    ): FetchState {
        // Idle ignores the error; every other state becomes Failed and keeps its lastDocument, so
        // earlier content is not lost.
        return when (state) {
            is FetchState.Idle -> {
                return state
            }

            is FetchState.Loading -> {
                // The Loading epoch is reused rather than advanced, so a request and its failure
                // share one epoch.
                buildErrorState(
                    action,
                    state.epoch,
                    state.lastDocument,
                )
            }

            is FetchState.Rendered -> {
                // Rendered, Refreshing and Failed all advance the epoch; a Failed state receiving
                // a second error becomes a new Failed with the next epoch.
                val nextEpoch = state.epoch.nextEpoch()
                buildErrorState(
                    action,
                    nextEpoch,
                    state.lastDocument,
                )
            }

            is FetchState.Refreshing -> {
                val nextEpoch = state.epoch.nextEpoch()
                buildErrorState(
                    action,
                    nextEpoch,
                    state.lastDocument,
                )
            }

            is FetchState.Failed -> {
                val nextEpoch = state.epoch.nextEpoch()
                buildErrorState(
                    action,
                    nextEpoch,
                    state.lastDocument,
                )
            }
        }
    }

    private fun buildErrorState(
        error: DocumentErrorAction,
        epoch: DocumentEpoch,
        lastDocument: DocumentFetchResult?,
    ): FetchState.Failed {
        val query = error.query
        // The error type is the cause's simple class name, for example IOException, falling back
        // to an empty string when the class has no simple name.
        val type = error.cause::class.simpleName ?: ""
        val message = error.cause.message
        // The issue type is always UNKNOWN on this path, whatever the cause.
        val errorInfo =
            DocumentError(
                type,
                message,
                DocumentErrorIssueType.UNKNOWN,
            )
        // The query comes from the action, not from the previous state, so Failed records the
        // request that actually failed.
        val errorState =
            FetchState.Failed(
                epoch = epoch,
                lastDocument = lastDocument,
                query = query,
                error = errorInfo,
            )
        return errorState
    }

    private fun reduceDocumentLoaded(
        state: FetchState,
        action: DocumentLoadedAction,
    ): FetchState {
        // Mirrors reduceError: Idle ignores the result, Loading keeps its epoch and all other
        // states advance it before becoming Rendered.
        return when (state) {
            is FetchState.Idle -> {
                return state
            }

            is FetchState.Loading -> {
                return buildLoadedState(
                    action,
                    state.epoch,
                )
            }

            is FetchState.Refreshing -> {
                // A result arriving while already Rendered or Failed still replaces the document,
                // starting from the next epoch.
                val nextEpoch = state.epoch.nextEpoch()
                return buildLoadedState(
                    action,
                    nextEpoch,
                )
            }

            is FetchState.Rendered -> {
                val nextEpoch = state.epoch.nextEpoch()
                return buildLoadedState(
                    action,
                    nextEpoch,
                )
            }

            is FetchState.Failed -> {
                val nextEpoch = state.epoch.nextEpoch()
                return buildLoadedState(
                    action,
                    nextEpoch,
                )
            }
        }
    }

    private fun buildLoadedState(
        event: DocumentLoadedAction,
        epoch: DocumentEpoch,
    ): FetchState.Rendered {
        val document = event.result
        // A redirect in the result replaces the requested query: loading A that redirects to B
        // yields Rendered with query B, so a later update for B counts as the same document and
        // refreshes.
        val query = document.redirect ?: event.query
        // Both callbacks configs are reset to NONE; only reduceIssue can set real ones.
        val renderedState =
            FetchState.Rendered(
                epoch = epoch,
                lastDocument = document,
                query = query,
                actionCallbacksConfig = DocumentActionsCallbacksConfig.NONE,
                previousLifecycleCallbacksConfig = DocumentActionsCallbacksConfig.NONE,
            )
        return renderedState
    }

    /**
     * Handles a document update request.
     *
     * **Loading Transition**: Idle or different document → Loading with epoch increment
     * **Refreshing Transition**: Same document from Rendered, or from Failed with a last document → Refreshing
     * **No Change**: Same query while Loading or same document while Refreshing → preserve state
     */
    private fun reduceDocumentUpdate(
        state: FetchState,
        action: UpdateDocumentAction,
    ): FetchState {
        when (state) {
            is FetchState.Idle -> {
                // Idle may have a null epoch before any fetch; then the first Loading starts at
                // INITIAL_EPOCH, otherwise it continues from the epoch kept by toIdleState.
                val nextEpoch =
                    if (state.epoch != null) {
                        state.epoch.nextEpoch()
                    } else {
                        DocumentEpoch.INITIAL_EPOCH
                    }
                return FetchState.Loading(
                    epoch = nextEpoch,
                    query = action.query,
                    preview = action.preview,
                    lastDocument = null,
                )
            }

            is FetchState.Loading -> {
                // Loading compares whole queries with equals, while the other states compare only
                // query keys.
                if (state.query != action.query) {
                    return FetchState.Loading(
                        epoch = state.epoch.nextEpoch(),
                        query = action.query,
                        preview = action.preview,
                        lastDocument = state.lastDocument,
                    )
                } else {
                    // Returning the same instance for a repeated request avoids advancing the
                    // epoch and restarting the load.
                    return state
                }
            }

            is FetchState.Refreshing -> {
                // A different key abandons the refresh and starts a full Loading, still carrying
                // lastDocument.
                val existingQuery = state.query.key
                val incomingQuery = action.query.key
                if (existingQuery != incomingQuery) {
                    return FetchState.Loading(
                        epoch = state.epoch.nextEpoch(),
                        query = action.query,
                        preview = action.preview,
                        lastDocument = state.lastDocument,
                    )
                } else {
                    return state
                }
            }

            is FetchState.Rendered -> {
                // A Rendered state without a query yields a null key here, so it only matches an
                // incoming query whose key is also null.
                val existingQuery = state.query?.key
                val incomingQuery = action.query.key
                // Example: Rendered at epoch e with key K; an update with key K gives Refreshing
                // at next(e), and the load that follows gives Rendered at next(next(e)).
                if (existingQuery != incomingQuery) {
                    return FetchState.Loading(
                        epoch = state.epoch.nextEpoch(),
                        query = action.query,
                        preview = action.preview,
                        lastDocument = state.lastDocument,
                    )
                } else {
                    // Same query - transition to Refreshing with the last document
                    return FetchState.Refreshing(
                        epoch = state.epoch.nextEpoch(),
                        query = action.query,
                        preview = action.preview,
                        lastDocument = state.lastDocument,
                    )
                }
            }

            is FetchState.Failed -> {
                // Retrying the failed key refreshes when a document was shown before and loads
                // from scratch when none was.
                val existingQuery = state.query.key
                val incomingQuery = action.query.key
                if (existingQuery != incomingQuery) {
                    return FetchState.Loading(
                        epoch = state.epoch.nextEpoch(),
                        query = action.query,
                        preview = action.preview,
                        lastDocument = state.lastDocument,
                    )
                } else {
                    if (state.lastDocument != null) {
                        // Same query, but we have last document - refreshing
                        return FetchState.Refreshing(
                            epoch = state.epoch.nextEpoch(),
                            query = action.query,
                            preview = action.preview,
                            lastDocument = state.lastDocument,
                        )
                    } else {
                        // Same query, but no content
                        return FetchState.Loading(
                            epoch = state.epoch.nextEpoch(),
                            query = action.query,
                            preview = action.preview,
                            lastDocument = state.lastDocument,
                        )
                    }
                }
            }
        }
    }

    /**
     * Processes document issues.
     *
     * Moves to [FetchState.Rendered] when the issue carries a [RenderedDocumentOrigin];
     * otherwise keeps the current state.
     */
    private fun reduceIssue(
        state: FetchState,
        action: DocumentIssueAction,
    ): FetchState {
        // Only RenderedDocumentOrigin carries a document to show; any other origin leaves the
        // state as it is.
        when (val origin = action.origin) {
            is RenderedDocumentOrigin -> {
                return reduceValidationIssue(
                    state,
                    origin.targetQuery,
                    origin.render,
                    origin.documentLifecycleCallbacksConfig,
                    origin.previousDocumentActionsCallbacksConfig,
                )
            }

            else -> {
                return state
            }
        }
    }

    /**
     * Transitions to Rendered state.
     *
     * Returns Rendered state with the given document and callbacks configs,
     * using the next epoch (or the initial one for an Idle state without epoch).
     */
    private fun reduceValidationIssue(
        state: FetchState,
        query: DocumentQuery?,
        lastDocument: DocumentFetchResult,
        documentLifecycleCallbacksConfig: DocumentActionsCallbacksConfig,
        previousDocumentActionsCallbacksConfig: DocumentActionsCallbacksConfig,
    ): FetchState.Rendered {
        // Unlike load and error handling, an issue moves even an Idle state to Rendered, starting
        // at INITIAL_EPOCH when Idle has no epoch.
        val nextEpoch =
            when (state) {
                is FetchState.Idle -> {
                    if (state.epoch != null) {
                        state.epoch.nextEpoch()
                    } else {
                        DocumentEpoch.INITIAL_EPOCH
                    }
                }
                else -> {
                    // Only Idle may lack an epoch.
                    state.epoch!!.nextEpoch()
                }
            }
        val renderedState =
            buildDocumentState(
                lastDocument = lastDocument,
                query = query,
                documentLifecycleCallbacksConfig = documentLifecycleCallbacksConfig,
                previousDocumentActionsCallbacksConfig = previousDocumentActionsCallbacksConfig,
                epoch = nextEpoch,
            )
        return renderedState
    }

    private fun buildDocumentState(
        lastDocument: DocumentFetchResult,
        query: DocumentQuery?,
        documentLifecycleCallbacksConfig: DocumentActionsCallbacksConfig,
        previousDocumentActionsCallbacksConfig: DocumentActionsCallbacksConfig,
        epoch: DocumentEpoch,
    ): FetchState.Rendered {
        // Unlike buildLoadedState, the query is stored as given with no redirect check, and it may
        // be null.
        return FetchState.Rendered(
            epoch = epoch,
            lastDocument = lastDocument,
            query = query,
            actionCallbacksConfig = documentLifecycleCallbacksConfig,
            previousLifecycleCallbacksConfig = previousDocumentActionsCallbacksConfig,
        )
    }

    private fun toIdleState(state: FetchState): FetchState {
        // The epoch is kept so that the next update continues from it instead of restarting at
        // INITIAL_EPOCH; an Idle state is returned as is.
        return when (state) {
            is FetchState.Idle -> {
                state
            }

            else -> {
                FetchState.Idle(state.epoch)
            }
        }
    }
}
