/*
 * Adapts a plain callback into a DirectiveHandler, passing each handled directive straight to the
 * supplied function without filtering or checks.
 */
package web.capability

import app.directive.Directive
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import app.directive.DirectiveName

internal class DirectiveDispatcher(
    private val name: DirectiveHandlerName,
    override val supportedDirectives: Set<DirectiveName>,
    private val onDirective: (Directive) -> Unit,
) : DirectiveHandler {

    override fun handle(directive: Directive) {
        onDirective(directive)
    }
}
