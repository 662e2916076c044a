/*
 * Hosts the calls settings screen as a Compose fragment. RenderContent draws CallsSettingsScreen
 * with the given modifier. loadContent suspends until the profile component resolves, then builds
 * a calls settings component from it and the navigation arguments and returns that component's
 * view-model factory.
 */
package com.yandex.messaging.ui.settings.calls

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.navigation3.ComposeMessengerFragment
import calls.settings.component.CallsSettingsScreen
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred

internal class CallsSettingsFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<*>
): ComposeMessengerFragment(activity, activityComponentAsync) {

    @Composable
    override fun RenderContent(modifier: Modifier) {
        CallsSettingsScreen(modifier = modifier)
    }

    override suspend fun loadContent(): ViewModelProvider.Factory {
        // The deferred must yield a ProfileComponent and navArgs must be CallsSettingsArguments,
        // or these casts throw ClassCastException.
        return (profileComponentAsync.await() as ProfileComponent)
            .callsSettingsComponentFactory()
            .build(navArgs as CallsSettingsArguments)
            .viewModelFactory
    }
}
