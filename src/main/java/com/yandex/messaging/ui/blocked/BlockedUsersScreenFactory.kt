/*
 * Supplies the blocked-users screen as a fragment: it suspends until the activity component is
 * ready, then builds the blocked-bot subcomponent and returns its brick.
 */
package com.yandex.messaging.ui.blocked

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class BlockedUsersScreenFactory(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any? =
        (activityComponent.await() as MessengerActivityComponent)
            .blockedBotComponentBuilder().build().brick()
}
