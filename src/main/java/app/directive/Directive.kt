/*
 * Bundles a directive's name and payload, and builds fresh metadata with a new request id when
 * none is given.
 */
package app.directive

internal data class Directive(
    val name: DirectiveName,
    val payload: DirectivePayload,
    val metadata: DirectiveMetadata = DirectiveMetadata(),
)
