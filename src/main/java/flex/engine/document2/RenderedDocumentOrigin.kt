/*
 * A DocumentOrigin that carries an already fetched render, optionally tied to a target query.
 */
package flex.engine.document2

import query.DocumentQuery
import document.DocumentFetchResult

/**
 * Both callback configs default to NONE, so every flag stays off unless the caller passes a
 * config.
 */
internal data class RenderedDocumentOrigin(
    val render: DocumentFetchResult,
    val targetQuery: DocumentQuery? = null,
    val documentLifecycleCallbacksConfig: DocumentActionsCallbacksConfig = DocumentActionsCallbacksConfig.NONE,
    val previousDocumentActionsCallbacksConfig: DocumentActionsCallbacksConfig = DocumentActionsCallbacksConfig.NONE,
) : DocumentOrigin
