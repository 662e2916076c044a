/*
 * Accepts any directive and drops it, only logging the directive's name and this handler's name at
 * info level.
 */
package app.directive

import app.logging.level.Logger2

internal class DefaultDirectiveHandler(
    val name: DirectiveHandlerName,
    private val logger: Logger2,
) : DirectiveHandler {
    /**
     * Empty, so this handler claims no directive names.
     */
    override val supportedDirectives: Set<DirectiveName> = setOf()

    override fun handle(directive: Directive) {
        logger.info(
            TAG,
            "Drop directive ${directive.name} in handler $name"
        )
    }

    private companion object {
        private const val TAG = "DummyDirectiveHandler"
    }
}
