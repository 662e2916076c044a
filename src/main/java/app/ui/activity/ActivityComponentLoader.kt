package app.ui.activity

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

/**
 * Fragment of the debug panel screen: once the activity component is ready, it shows the debug
 * panel's content brick, a fresh one on each load.
 */
internal class ActivityComponentLoader(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {
    /**
     * Suspends until the activity component is ready; the activity component holds no debug panel
     * component, so the brick comes from the panel's own creation hook.
     */
    override suspend fun loadComponent(): Any? {
        activityComponent.await()
        return DebugPanelBricks.createBrick(hostActivity)
    }
}
