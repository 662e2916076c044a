package com.yandex.messaging.ui.blocked

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import concurrency.ActivityComponentProvider

class BlockedUsersScreenFactory(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider
) : BrickFragment(activity, activityComponentAsync) {

    /**
     * The component provider is awaited and cast, so this screen needs a
     * MessengerActivityComponent activity.
     */
    override suspend fun createBrick() =
        (activityComponentAsync.await() as MessengerActivityComponent)
            .blockedUsersComponentBuilder().build().brick()
}
