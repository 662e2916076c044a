/*
 * Once the activity component resolves, builds an authorization component from the current
 * navigation arguments and returns its presenter.
 */
package app.auth.ui

import kotlinx.coroutines.Deferred
import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import javax.inject.Inject

class AuthFullscreenLoader @Inject constructor(
	activity: Activity,
	activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

	override suspend fun loadComponent() =
		(activityComponent.await()
			.authorizationComponentBuilder()
			.activityDependencies(navArgs as AuthFullscreenArguments)
			.build()
			.authorizationPresenter)
}
