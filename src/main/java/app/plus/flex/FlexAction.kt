/*
 * Pairs a dispatch Action with an optional key-value payload.
 */
package app.plus.flex

import dispatch.Action

data class FlexAction(
    val plusAction: Action,
    val payload: Map<String, Any?>?
) : flexaction.FlexActionBase()
