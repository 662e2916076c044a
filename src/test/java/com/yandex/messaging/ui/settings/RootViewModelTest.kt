/*
 * Builds the settings root view model for a user who is not signed in and checks its rows and
 * compact-mode toggle. It then checks the order of three navigation events. Dependencies the test
 * never exercises are created by unbuilt without running a constructor. The compact choice is read
 * straight from the shared preferences. The events are then read one by one under a timeout.
 */
package com.yandex.messaging.ui.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.parsing.ParentFlagExperiment
import app.invitelink.VeldaTecArguments
import app.config.parsing.RemoteFlagExperiment
import chat.pins.GetChatListModeUseCase
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.R
import com.yandex.messaging.SupportUrlProvider
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.net.DeviceInfoProvider
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import identity.IdentityProvider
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

    /** The disk loader is never asked with the disk flag off, nor the storage for the help address: not built. */
    private fun <T> unbuilt(type: Class<T>): T {
        // Reaches the JVM's Unsafe singleton through reflection; its allocateInstance creates an
        // object without running any constructor, so every field keeps its default (null, 0,
        // false).
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        // type.cast throws ClassCastException if the created object is not a T.
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }

    @Test
    fun accountRowsCompactModeAndNavigation() {
        // A separate preferences file is shared by the view model and GetChatListModeUseCase, so
        // the compact flag written by one is what the other reads.
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("sdk_view_preferences_root_test", Context.MODE_PRIVATE)
        val config = ExperimentConfig()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The identity has no device id and no uuid; both calls return null.
        val identity = object : IdentityProvider {
            override fun getDeviceId(): String? = null
            override fun getUuid(): String? = null
        }
        // The storage argument is never used for the help address, so an unbuilt instance is
        // passed; RemoteFlagExperiment(false) keeps the flag off.
        val urls = SupportUrlProvider(
            context, DeviceInfoProvider(context), identity, unbuilt(MessengerCacheStorage::class.java),
            MessengerEnvironment.PRODUCTION, RemoteFlagExperiment(false),
        )
        // The authorization source wraps a HeldRegistration from AuthorizedActionRunnerTest built
        // with null. ParentFlagExperiment(false) keeps the disk flag off, so the unbuilt disk
        // loader is never asked.
        val viewModel = RootViewModel(
            config, MessagingConfiguration(originServiceId = 1),
            AuthorizationObservable(com.yandex.messaging.AuthorizedActionRunnerTest.HeldRegistration(null)),
            GetChatListModeUseCase(prefs, config), prefs, ParentFlagExperiment(false),
            unbuilt(YaDiskUsageLoader::class.java), urls,
        )
        // Runs the main-looper work started during construction, so uiState holds its first
        // computed value.
        shadowOf(Looper.getMainLooper()).idle()

        // A user who is not signed in gets the login row, not logout.
        val state = viewModel.uiState.value
        assertTrue(state.showLoginButton)
        assertFalse(state.showLogoutButton || state.isAuthorizedUser)

        // The compact mode choice is stored where the chat list reads it.
        viewModel.onChatListCompactModeClick()
        // The choice is written under the key "compact_chat_list_mode_on".
        assertTrue(prefs.getBoolean("compact_chat_list_mode_on", false))
        assertTrue(viewModel.uiState.value.compactModeIsChecked)

        // Three clicks in a row queue three events before anything is collected.
        viewModel.onInviteLinkClick()
        viewModel.onLogoutClick()
        viewModel.onHelpClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The timeout of 5000 ms makes a missing event fail the test instead of blocking it
        // forever.
        runBlocking {
            withTimeout(5000) {
                // Each first() call must return the next queued event, not the same one again, and
                // the cast fails if the first event is not a Navigate.
                val navigate = viewModel.events.first() as ProfileEvent.Navigate
                assertTrue(navigate.arguments is VeldaTecArguments)
                assertEquals(ProfileEvent.Logout, viewModel.events.first())
                // Help opens the support page of the (non-team) environment.
                val help = context.getString(R.string.messenger_profile_support_info_url)
                assertEquals(ProfileEvent.Open(help), viewModel.events.first())
            }
        }
    }
}
