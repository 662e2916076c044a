package flex.core.document

/**
 * The body of a flex document, as its parser read it; the renderer that the document's content
 * type names draws it.
 */
interface Content
