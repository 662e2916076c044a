package app.document

import app.store.Action2
import flex.core.document.Content

/**
 * Replaces the content of the rendered document, keeping its other parts.
 */
data class EditDocumentAction(val content: Content) : Action2
