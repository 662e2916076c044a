package app.document

import app.store.Action2
import flex.engine.document2.DocumentOrigin

/**
 * An issue reported for a document, with the origin it came from; a rendered origin carries the
 * document to show.
 */
data class DocumentIssueAction(val origin: DocumentOrigin) : Action2
