package flex.core.document

/**
 * The context a flex document was served with, that the engine sends back with the requests made
 * from it.
 */
interface Context2
