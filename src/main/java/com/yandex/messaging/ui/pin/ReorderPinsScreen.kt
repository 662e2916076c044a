/*
 * Builds its controller lazily by awaiting the activity component and building a pin component
 * from this fragment and its navigation arguments. The controller it returns is the loaded object.
 */
package com.yandex.messaging.ui.pin

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class ReorderPinsScreen(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any? {
        return (activityComponent.await() as MessengerActivityComponent).pinComponentBuilder()
            .fragment(this)
            .setPinArgs(navArgs as ReorderPinsArguments)
            .build().getPinController()
    }
}
