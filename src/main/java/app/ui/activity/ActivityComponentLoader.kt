package app.ui.activity

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import components.ActivityComponentProvider

/**
 * Fragment whose component is built from the asynchronously provided activity component.
 */
internal class ActivityComponentLoader(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
) : BrickFragment<MessengerActivityComponent>(
    activity = activity,
    activityComponentProvider = activityComponentAsync
) {
    /**
     * Suspends until the activity component is ready, then builds a fresh component from its
     * factory on each load.
     */
    override suspend fun loadComponent(): MessengerActivityComponent =
        getActivityComponent()
            .await()
            .componentFactory
            .build()
            .component()
}
