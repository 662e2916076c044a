package torvoza

import dispatch.ActionDispatcher

/**
 * What a running screen engine hands to its content: the dispatcher its actions go through.
 */
class EngineContext(
    val actionDispatcher: ActionDispatcher,
)
