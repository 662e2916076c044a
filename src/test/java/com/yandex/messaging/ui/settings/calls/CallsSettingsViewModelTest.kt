/*
 * Runs the calls settings view model over two real preference files and collects its state and
 * events on the main dispatcher. After two toggles the test checks both stored values and the
 * latest state. It then checks that going back sends exactly one event. idle() drives all
 * coroutine work by running the main looper.
 */
package com.yandex.messaging.ui.settings.calls

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.organization.CallSettings
import calls.settings.component.CallsSettingsEvent
import calls.settings.component.CallsSettingsUiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CallsSettingsViewModelTest {

    @Test
    fun togglesReachTheStoreAndBackIsSentOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // CallSettings reads from two stores: the video setting lands in "veltevan_preferences"
        // and the mic setting in "sdk_view_preferences".
        val veltevan = context.getSharedPreferences("veltevan_preferences", Context.MODE_PRIVATE)
        val view = context.getSharedPreferences("sdk_view_preferences", Context.MODE_PRIVATE)
        val viewModel = CallsSettingsViewModel(CallSettings(veltevan, view))
        val states = mutableListOf<CallsSettingsUiState>()
        val events = mutableListOf<Any>()
        // Dispatchers.Main runs on the main looper in this test, so both collectors start only
        // when idle() runs it.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.state.collect { states += it } }
        scope.launch { viewModel.events.collect { events += it } }
        idle()
        // The first state shows only showSelfInGallery as true.
        assertEquals(CallsSettingsUiState(showSelfInGallery = true), states.last())

        // Both actions are sent before idling, so their writes and the new state are observed
        // together.
        viewModel.onAction(CallsSettingsUiAction.AlwaysJoinWithMicDisabledToggleChanged(true))
        viewModel.onAction(CallsSettingsUiAction.ShowSelfInGalleryToggleChanged(false))
        idle()
        assertEquals(true, view.getBoolean("disable_mic_for_group_call", false))
        // Setting ShowSelfInGallery to false stores "showMyVideo" as false, the same sense, not
        // the opposite.
        assertEquals(false, veltevan.getBoolean("showMyVideo", true))
        // Building the expected state with only alwaysJoinWithMicDisabled set leaves
        // showSelfInGallery at the constructor default, which the first assertion showed is not
        // true.
        assertEquals(CallsSettingsUiState(alwaysJoinWithMicDisabled = true), states.last())

        viewModel.onAction(CallsSettingsUiAction.NavigateBackClicked)
        idle()
        // An exact one-element list, so a repeated or extra event fails the test.
        assertEquals(listOf<Any>(CallsSettingsEvent.NavigateBack), events)
        // Cancelling the scope stops both endless collectors.
        scope.cancel()
    }

    /**
     * Runs every task queued on the main looper, including the coroutines dispatched to
     * Dispatchers.Main.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
