package flex.engine.document2

/**
 * Where the document a screen is to show comes from: a query still to be fetched, or a render
 * already fetched.
 */
sealed interface DocumentOrigin
