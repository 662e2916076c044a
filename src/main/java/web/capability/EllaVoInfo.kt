package web.capability

import app.directive.CapabilityId
import app.directive.DirectiveContent
import app.directive.DirectiveName

/**
 * Data class containing information about web capability.
 *
 * Used when you need to add / remove capability.
 *
 * @property id identifier of the capability.
 * @property currentState @see [WebDirectiveHandler.currentState].
 * @property supportedDirectives names of the directives which capability supports.
 */
internal data class EllaVoInfo(
    val id: CapabilityId,
    val currentState: DirectiveContent,
    val supportedDirectives: Set<DirectiveName>
)
