/*
 * Checks that the save-credentials performer passes a login and password to the credential manager
 * only when the device reports internet access and the password is not blank. A fake manager
 * records each save as "login/password/place". The online helper switches the shadowed network
 * between connected and not connected. The test runs the online phase before the offline one, and
 * that order matters because the fake's recorded list is checked across both phases.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialData
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl.Companion.CredentialManagerPlace
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import result.Either

/** The web page's "save login credentials" command, below API 34: saved straight through the credential manager. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33])
class CredentialManagerSavePerformerTest {

    /**
     * Fake manager that records each saveCredentials call as one string, so a single list
     * comparison checks the login, the password and the place together. Every other method throws,
     * so any call to them fails the test.
     */
    private class Manager : CredentialManagerInterface {
        val saved = mutableListOf<String>()
        override fun bindActivity(context: Context) = Unit
        override suspend fun saveCredentials(credentials: CredentialData.PasswordCredentials, place: CredentialManagerPlace) =
            saved.add("${credentials.getLogin()}/${credentials.getPassword()}/$place")
        override suspend fun autoLogin(silently: Boolean, place: CredentialManagerPlace) = error("not asked")
        override suspend fun handleResponse(silently: Boolean, place: CredentialManagerPlace, response: String) = error("not asked")
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))

    /**
     * Sets the shadowed capabilities of the current active network. With connected false the
     * capabilities stay empty and lack NET_CAPABILITY_INTERNET, which is what the performer sees
     * as offline.
     */
    private fun online(connected: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun onlineAFilledPairIsSavedABlankOneRefusedAndOfflineNothingIsSaved() = runBlocking {
        val manager = Manager()
        val performer = CredentialManagerSavePerformer(manager, context)

        online(true)
        // A filled login and password are saved, and the page gets the empty NullCommand as its
        // answer.
        assertEquals(Either.Right(NullCommand.INSTANCE), performer.execute(params, SaveLoginCredentialsData("user", "secret", null)))
        // A password of only whitespace is refused with DefaultOutcome and is never passed to the
        // manager.
        assertEquals(Either.Left(CommandError.DefaultOutcome), performer.execute(params, SaveLoginCredentialsData("user", " ", null)))
        // Exactly one save was recorded, made with the Login place.
        assertEquals(listOf("user/secret/Login"), manager.saved)

        online(false)
        // Offline, the page still gets a success answer. The size check below shows that nothing
        // new was saved.
        assertEquals(Either.Right(NullCommand.INSTANCE), performer.execute(params, SaveLoginCredentialsData("other", "secret", null)))
        assertEquals(1, manager.saved.size)
    }
}
