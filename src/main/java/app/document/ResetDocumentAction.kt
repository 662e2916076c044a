package app.document

import app.store.Action2

/**
 * Drops the document and its query, keeping only the epoch.
 */
object ResetDocumentAction : Action2
