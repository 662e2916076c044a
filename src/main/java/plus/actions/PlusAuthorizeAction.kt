/*
 * Bundles a success action with optional cancel and error actions.
 */
package plus.actions

import dispatch.Action2

data class PlusAuthorizeAction(
    val success: Action2,
    val cancel: Action2?,
    val error: Action2?,
) : Action2
