/*
 * Checks that turning off one push group in PushSettingsViewModel changes the view state at once,
 * but nothing is stored or sent until the ViewModelStore is cleared. When the store is cleared,
 * the settings are written to PrefsRepository and the server receives restriction calls. The REST
 * API is a recording proxy whose calls all complete at once. Both schedulers are immediate, so
 * every Rx step has finished before the next assertion runs.
 */
package com.lanvivan.app.viewmodels.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.pushsettings.PushSettingsUseCase
import com.lanvivan.core.data.remote.rest.CommonRestApi
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.model.PushSettings
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Completable
import rx.schedulers.Schedulers
import storage.DatabasesLocalStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushSettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a reflection proxy for interface T and sends every call to answer with the method's
     * name and its arguments. A call with no arguments gets an empty array in place of null.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    @Test
    fun switchingOffAGroupSavesTheRestAndMutesItOnTheServerWhenTheScreenCloses() {
        val calls = mutableListOf<String>()
        // Each call is logged as its method name plus its first argument, so the assertions below
        // can count calls by name prefix.
        val commonApi = api<CommonRestApi> { name, args ->
            calls += "$name ${args.firstOrNull()}"
            Completable.complete()
        }
        val prefs = PrefsRepository().apply { init(context) }
        // Starts with every group enabled and the flag set to false, so switching off LIKES is the
        // only change.
        prefs.pushSettings = PushSettings(PushSettings.Group.values().toSet(), false)
        try {
            // Any call on the DatabasesLocalStore proxy throws, so the test fails if saving the
            // settings touches it.
            val useCase = PushSettingsUseCase(
                prefs,
                UserSettingsRepository(commonApi, prefs, api<DatabasesLocalStore> { name, _ -> error("not asked: $name") }),
                Schedulers.immediate(),
                Schedulers.immediate(),
            )
            val store = ViewModelStore()
            // The factory returns the ViewModel that already holds the use case. Creating it
            // through a ViewModelStore means that store.clear() ends it the same way the framework
            // does.
            val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = PushSettingsViewModel(useCase) as T
            })[PushSettingsViewModel::class.java]

            viewModel.setGroupEnabled(PushSettings.Group.LIKES, false)
            assertEquals(PushSettings.Group.values().toSet() - PushSettings.Group.LIKES, viewModel.viewState.enabledGroups)
            // Toggling only changes the view state: no REST call has been made yet.
            assertEquals(emptyList<String>(), calls)

            // Clearing the store ends the ViewModel, and that is where the save and the server
            // calls are expected to happen.
            store.clear()

            val expected = setOf(PushSettings.Group.REPLIES, PushSettings.Group.BOOKSHELVES, PushSettings.Group.NEWS)
            assertEquals(PushSettings(expected, false), prefs.pushSettings)
            // One set call and three delete calls are expected, matched by method name prefix
            // only.
            assertEquals(1, calls.count { it.startsWith("setPushNotificationRestriction") })
            assertEquals(3, calls.count { it.startsWith("deletePushNotificationRestriction") })
        } finally {
            // Clears the stored settings even when an assertion fails.
            prefs.pushSettings = null
        }
    }
}
