/*
 * Forwards every editor callback to a fixed list of listeners, calling them one after another in
 * the order they were passed in. Each callback goes through dispatch, which keeps one listener's
 * exception from stopping the rest or reaching the caller. The list is the only state; dispose
 * notifies every listener and then empties it, so any later callback reaches no one.
 */
package flex.engine.tracker.internal

import app.editor.EditorListener
import flex.core.model.Document
import logging.AppLog
import query.DocumentQuery
import host.ActionHost

internal class CompositeTrackerListener(
    listeners: List<EditorListener>,
) : EditorListener {

    /**
     * The constructor list is copied into a list owned here, so only the clear in dispose changes
     * who gets notified.
     */
    private val listeners = mutableListOf<EditorListener>().apply {
        addAll(listeners)
    }

    // A failing listener is logged so the remaining listeners still get notified.
    private fun dispatch(action: (EditorListener) -> Unit) {
        // With an empty list every callback does nothing.
        listeners.forEach {
            try {
                action(it)
            } catch (e: Throwable) {
                // Catching Throwable also swallows Errors; nothing is rethrown, so a caller never
                // learns that a listener failed.
                AppLog.d(e)
            }
        }
    }

    override fun onDocumentOpened(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        document: Document,
        pages: List<Page>
    ) {
        dispatch {
            it.onDocumentOpened(actionHost, documentQuery, document, pages)
        }
    }

    /**
     * The document may be null and is passed on unchanged; each listener must handle that case
     * itself.
     */
    override fun onDocumentClosed(actionHost: ActionHost, document: Document?, pages: List<Page>) {
        dispatch {
            it.onDocumentClosed(actionHost, document, pages)
        }
    }

    override fun onPageChanged(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        document: Document,
        pageNumber: Long,
        pages: List<Page>
    ) {
        dispatch {
            it.onPageChanged(actionHost, documentQuery, document, pageNumber, pages)
        }
    }

    override fun onPagesLoaded(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        pages: List<Page>
    ) {
        dispatch {
            it.onPagesLoaded(actionHost, documentQuery, pages)
        }
    }

    override fun dispose() {
        dispatch {
            it.dispose()
        }
        // Clearing after notifying means a second dispose, or any callback after dispose, reaches
        // no listener.
        listeners.clear()
    }

    override fun onDocumentSaved(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        document: Document?,
        pages: List<Page>
    ) {
        dispatch {
            it.onDocumentSaved(actionHost, documentQuery, document, pages)
        }
    }

    override fun onPageRemoved(actionHost: ActionHost, documentQuery: DocumentQuery, pages: List<Page>) {
        dispatch {
            it.onPageRemoved(actionHost, documentQuery, pages)
        }
    }

    /**
     * An exception thrown by a listener while it handles an error is only logged, like any other
     * listener failure.
     */
    override fun onError(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        throwable: Throwable,
        pages: List<Page>
    ) {
        dispatch {
            it.onError(actionHost, documentQuery, throwable, pages)
        }
    }

    override fun onPageUpdated(
        actionHost: ActionHost,
        documentQuery: DocumentQuery,
        document: Document,
        pageNumber: Long,
        pages: List<Page>
    ) {
        dispatch {
            it.onPageUpdated(actionHost, documentQuery, document, pageNumber, pages)
        }
    }

    /**
     * Pages may hold null entries here, and the list is forwarded as is.
     */
    override fun onSelectionChanged(
        actionHost: ActionHost, documentQuery: DocumentQuery, pages: List<Page?>
    ) {
        dispatch {
            it.onSelectionChanged(actionHost, documentQuery, pages)
        }
    }

    override fun onViewportChanged(
        actionHost: ActionHost, documentQuery: DocumentQuery, pages: List<Page?>
    ) {
        dispatch {
            it.onViewportChanged(actionHost, documentQuery, pages)
        }
    }
}
