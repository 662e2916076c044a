/*
 * Runs the auth client on a bare Robolectric application where no account is signed in. Listing
 * production accounts gives an empty list, and a token request for a uid fails with AuthException
 * rather than returning.
 */
package passport.auth

import app.auth3.AuthAccountFilter
import app.auth3.AuthException
import app.auth3.AuthUid
import com.yandex.messaging.auth.AuthEnvironment
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PassportAuthClientTest {

    @Test
    fun withNoSignedInAccountThereAreNoAccountsAndATokenRequestFailsAsAnAuthException() {
        val client = PassportAuthClient(RuntimeEnvironment.getApplication())

        assertTrue(client.getAccounts(AuthAccountFilter(AuthEnvironment.Production, null)).isEmpty())
        assertThrows(AuthException::class.java) {
            // No account exists for uid 42, so no token can be issued for it.
            client.getToken(AuthUid(AuthEnvironment.Production, 42L))
        }
    }
}
