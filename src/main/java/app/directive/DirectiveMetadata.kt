/*
 * Carries a request id that is generated for each instance unless one is supplied, and data-class
 * equality compares it.
 */
package app.directive

import identity.RequestId

internal data class DirectiveMetadata(
    private val requestId: RequestId = RequestId.generate(),
)
