package flex.core.document

/**
 * The frame drawn around a flex document's content (its toolbar, background and insets), when the
 * document has one.
 */
interface Scaffold
