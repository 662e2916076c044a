/*
 * Shows the onboarding screen in Compose. onCreate waits for the activity component and reads the
 * onboarding status. If onboarding is already completed, it opens the pending action at once.
 * Otherwise it publishes the controller into controllerState. ScreenRoot renders that controller
 * once it is set. loadContent waits for the same controller to pick a ViewModel factory.
 */
package onboarding.veltevan

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TelemessengerOnboardingFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    /**
     * Starts null and is set at most once, from onCreate, when onboarding is not yet completed.
     */
    private val controllerState = MutableStateFlow<TelemessengerOnboardingController?>(null)

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        // While no controller is published, nothing is drawn. Completing onboarding routes to
        // performPendingAction.
        controllerState.collectAsStateWithLifecycle().unwrapController()?.Content(
            onCompleteOnboarding = ::performPendingAction,
            modifier = modifier
        )
    }

    override suspend fun loadContent(): ViewModelProvider.Factory {
        // Suspends until a controller is published. If that controller gives no factory, the
        // activity component builds one for these arguments.
        return controllerState.filterNotNull().first().loadController()
            ?: activityComponent.await()
                .viewModelComponent()
                .forArguments((navArgs as TelemessengerOnboardingArguments))
                .viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the wait is cancelled if the fragment's lifecycle ends before
        // the component is ready.
        lifecycleScope.launch {
            val deps = activityComponent.await().onboardingStatus().build()

            if (deps.flags().isCompleted) {
                performPendingAction()
            } else {
                controllerState.value = deps.controller
            }
        }
    }

    private fun State<*>.unwrapController(): TelemessengerOnboardingController? {
        // Casts the collected value back to the controller type. A null value yields null.
        return value as TelemessengerOnboardingController?
    }

    private fun performPendingAction() {
        // Navigation waits for the activity component and reuses the source and action stored in
        // the arguments.
        lifecycleScope.launch {
            activityComponent.await().navigation().open(
                (navArgs as TelemessengerOnboardingArguments).source,
                (navArgs as TelemessengerOnboardingArguments).pendingAction
            )
        }
    }
}
