package event

import flex.core.model.Document
import flex.engine.document2.DocumentActionsCallbacksConfig

/**
 * What the document actions report to the screen that shows the document.
 */
sealed class DocumentEvent {
    /**
     * The document is to be closed; [animated] says whether its screen leaves with its transition.
     */
    data class DocumentClosed @JvmOverloads constructor(val animated: Boolean = true) : DocumentEvent()

    /**
     * A new document replaces the shown one; [callbacksConfig] says which of its lifecycle actions
     * (onAwake, onFinish) run.
     */
    data class DocumentLoaded(
        val document: Document,
        val callbacksConfig: DocumentActionsCallbacksConfig,
    ) : DocumentEvent()

    /**
     * A page of the document is to be shown, at a location within it when one is given.
     */
    data class PageSelected(val page: String?, val location: String?) : DocumentEvent()
}
