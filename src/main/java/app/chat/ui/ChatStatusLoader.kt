package app.chat.ui

import android.app.Activity
import app.di.ActivityComponentProvider
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.ui.statuses.EditStatusArguments

/**
 * Opens the edit-status screen as a brick fragment.
 */
class ChatStatusLoader(activity: Activity, activityComponentAsync: ActivityComponentProvider) : BrickFragment(activity, activityComponentAsync) {
    /**
     * Throws a cast error if the activity component is not a MessengerActivityComponent or navArgs
     * is not EditStatusArguments.
     */
    override suspend fun loadComponent(): Any {
        return activityComponent.get().let {
            it as MessengerActivityComponent
        }.getEditStatusComponentFactory()
            .create(this)
            .setArguments(navArgs as EditStatusArguments)
            .build()
            .view()
    }
}
