/*
 * Builds one FlexActionDispatcher for each distinct FlexActionInput and keeps it in a concurrent
 * map, so later requests get the same dispatcher back.
 */
package app.plus.flex

import app.log.LogSink
import app.support.getOrPut
import dispatch.ActionDispatcher
import flexdispatch.FlexActionInput
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class CachingFlexActionFactory(
    private val logger: LogSink
) : AddChatFolderUiState {

    private val cache: ConcurrentMap<FlexActionInput, ActionDispatcher> = ConcurrentHashMap()

    /**
     * Inputs that are equal by equals and hashCode share one cached dispatcher, each built with
     * the same logger.
     */
    override fun create(flexActionDispatcher: FlexActionInput): ActionDispatcher =
        cache.getOrPut(flexActionDispatcher) { FlexActionDispatcher(flexActionDispatcher, logger) }!!
}
