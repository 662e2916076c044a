/*
 * Failures form a sealed hierarchy, so UnknownDirective(DirectiveName("x")) carries the message
 * "Unknown directive: x".
 */
package app.directive

internal sealed class DirectiveFailure(val message: String) {
    class UnknownDirective(directiveName: DirectiveName) : DirectiveFailure("Unknown directive: ${directiveName.rawValue}")
}
