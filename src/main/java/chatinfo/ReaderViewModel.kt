package chatinfo

import android.app.Activity
import app.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerActivityComponent
import components.ActivityComponentProvider
import app.navigation3.BrickFragment

class ReaderViewModel(activity: Activity, activityComponentAsync: ActivityComponentProvider<*>) :
    BrickFragment(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick {
        // Waits until the activity component is ready, then casts it; any other component type
        // throws ClassCastException.
        val activity = activityComponentAsync.await() as MessengerActivityComponent
        return activity
            .chatInfoBuilder()
            .fragment(this)
            .arguments(navArgs as ChatInfoArguments)
            .build().brick()
    }
}
