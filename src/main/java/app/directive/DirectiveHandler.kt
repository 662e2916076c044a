/*
 * Declares a handler that reports the directive names it supports and processes directives, while
 * its factory always returns the logging-only DefaultDirectiveHandler.
 */
package app.directive

import app.logging.level.Logger2

internal interface DirectiveHandler {
    val supportedDirectives: Set<DirectiveName>
    fun handle(directive: Directive)

    companion object factory {
        fun create(
            name: DirectiveHandlerName,
            logger: Logger2,
        ): DirectiveHandler = DefaultDirectiveHandler(
            logger = logger,
            name = name,
        )
    }
}
