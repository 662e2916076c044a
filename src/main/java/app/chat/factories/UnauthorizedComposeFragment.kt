/*
 * Compose fragment whose loaded content is a view model factory, built by the activity's
 * unauthorized component from the navigation arguments; ScreenRoot calls show() to render.
 */
package app.chat.factories

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.activity.ActivityComponent
import kotlinx.coroutines.Deferred
import veltevan.ui.show

class UnauthorizedComposeFragment(
    activity: Activity,
    activityComponentAsync: Deferred<ActivityComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        show()
    }

    override suspend fun loadContent(): Any {
        val component = activityComponent.await()
        // navArgs must be UnauthorizedArguments; any other type makes the cast throw
        // ClassCastException.
        return component.unauthorizedComponent()
            .arguments(navArgs as UnauthorizedArguments)
            .getViewModelFactory()
    }
}
