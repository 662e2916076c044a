package web.capability

import app.directive.Directive
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName

/**
 * Every directive goes to onDirective, and the supported set is only reported, never checked here.
 */
class DirectiveDispatcher(
    private val name: DirectiveHandlerName,
    private val supportedDirectives: Set<String>,
    private val onDirective: (Directive) -> Unit,
) : DirectiveHandler {

    override fun handle(directive: Directive) {
        onDirective(directive)
    }

    override fun getSupportedDirectives(): Set<String> {
        return supportedDirectives
    }
}
