/*
 * Shows the onboarding Brick in a fragment. loadComponent awaits the activity component, builds
 * the onboarding feature with this fragment as params and takes its brick. When the onboarding
 * plugin is unavailable, onCreateView skips that path. It raises an assertion failure unless
 * assertions are disabled, routes straight to the pending action and returns an empty FrameLayout.
 */
package chatcomponent

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.di.module.MessagingPlugin
import app.navigation3.BrickFragment
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerActivityComponent
import debug.Assertions
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class OnboardingFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    override fun applyInsets(view: View, insets: WindowInsets): WindowInsets = insets

    /**
     * A null brick fails loading with IllegalStateException instead of producing an empty screen.
     */
    protected override suspend fun loadComponent(): Brick {
        val component = activityComponent.await()
        return component.onboardingComponentBuilder()
            .withParams(this)
            .build()
            .createFeature()
            .brick
            ?: throw IllegalStateException("onboarding is not available")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        if (MessagingPlugin.OnboardingPluginType.isAvailable()) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        if (!Assertions.isDisabled()) {
            Assertions.fail("onboarding not available")
        }
        lifecycleScope.launch {
            val component = activityComponent.await()
            // The cast expects navArgs to be OnboardingArguments; any other type throws
            // ClassCastException inside this coroutine.
            component.router().openMessagingAction(navArgs.source, (navArgs as OnboardingArguments).pendingAction)
        }
        // An empty container gives the fragment a view at once, while navigation runs
        // asynchronously in the coroutine above.
        return FrameLayout(requireActivity())
    }
}
