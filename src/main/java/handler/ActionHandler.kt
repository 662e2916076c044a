package handler

import action.Action

/**
 * Performs the actions of the class it is registered for (one handler per action class, each
 * casting the action to that class), in the context of the document that sent them.
 */
interface ActionHandler {
    fun perform(action: Action, context: ActionContext)
}
