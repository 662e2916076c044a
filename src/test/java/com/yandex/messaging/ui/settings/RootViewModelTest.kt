package com.yandex.messaging.ui.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.parsing.ParentFlagExperiment
import app.invitelink.VeldaTecArguments
import chat.pins.GetChatListModeUseCase
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.sdk.MessagingConfiguration
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messaging.userscope.YaDiskUsageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RootViewModelTest {

    /** The disk loader is never asked with the disk flag off; its network client is not built. */
    private fun diskLoader(): YaDiskUsageLoader {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, YaDiskUsageLoader::class.java) as YaDiskUsageLoader
    }

    @Test
    fun accountRowsCompactModeAndNavigation() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("sdk_view_preferences_root_test", Context.MODE_PRIVATE)
        val config = ExperimentConfig()
        val viewModel = RootViewModel(
            config, MessagingConfiguration(originServiceId = 1), AuthorizationObservable(),
            GetChatListModeUseCase(prefs, config), prefs, ParentFlagExperiment(false), diskLoader(),
        )
        shadowOf(Looper.getMainLooper()).idle()

        // A user who is not signed in gets the login row, not logout.
        val state = viewModel.uiState.value
        assertTrue(state.showLoginButton)
        assertFalse(state.showLogoutButton || state.isAuthorizedUser)

        // The compact mode choice is stored where the chat list reads it.
        viewModel.onChatListCompactModeClick()
        assertTrue(prefs.getBoolean("compact_chat_list_mode_on", false))
        assertTrue(viewModel.uiState.value.compactModeIsChecked)

        viewModel.onInviteLinkClick()
        viewModel.onLogoutClick()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            withTimeout(5000) {
                val navigate = viewModel.events.first() as ProfileEvent.Navigate
                assertTrue(navigate.arguments is VeldaTecArguments)
                assertEquals(ProfileEvent.Logout, viewModel.events.first())
            }
        }
    }
}
