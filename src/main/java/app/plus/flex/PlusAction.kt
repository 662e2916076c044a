/*
 * Wraps an optional flex action so it can be dispatched as an Action.
 */
package app.plus.flex

import dispatch.Action

data class PlusAction(val flexAction: flexaction.FlexActionBase?) : Action
