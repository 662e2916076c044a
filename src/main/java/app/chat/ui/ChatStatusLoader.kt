/*
 * Loads the status screen's component for a navigation fragment by waiting for the activity's
 * messenger component and building a status component bound to this fragment.
 */
package app.chat.ui

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.ui.statuses.EditStatusArguments
import kotlinx.coroutines.Deferred

class ChatStatusLoader(activity: Activity, activityComponentAsync: Deferred<MessengerActivityComponent>) : BrickFragment(activity, activityComponentAsync) {
    /**
     * Throws ClassCastException if navArgs is not an EditStatusArguments.
     */
    override suspend fun loadComponent(): Any {
        return activityComponent.await().let {
            it as MessengerActivityComponent
        }.statusComponentBuilder()
            .withArguments(this)
            .withListener(navArgs as EditStatusArguments)
            .build()
            .getStatus()
    }
}
