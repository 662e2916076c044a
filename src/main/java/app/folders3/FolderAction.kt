/*
 * Base for folder actions: execute waits for an authorized user component from the flow and runs
 * the subclass's applyAction with it, returning the first result.
 */
package app.folders3

import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

abstract class FolderAction(private val userComponentHolder: UserComponentManager) : Action2 {
    override suspend fun execute(): Any? {
        // mapLatest cancels an unfinished applyAction if a newer component arrives first; first
        // then stops collecting after one result.
        return UserComponentFlows.componentFlow(userComponentHolder)
            .mapLatest(::applyAction)
            .first()
    }

    abstract suspend fun applyAction(component: AuthorizedComponent): Any?
}
