/*
 * Drives the public API through a whole sign-in cycle without a real screen. A fake
 * ActivityResultRegistry answers the login launch at once with a LoggedIn result and a token. The
 * API must then find the account and token by uid, and after logout report the account as gone.
 * The ActivityResultCaller routes registration to that registry, and getLoginLauncher ties the
 * launcher to the test's coroutine scope.
 */
package com.yandex.passport.internal.impl

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.api.loggedInToBundle
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.stash.Stash
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseApiImplTest {

    /**
     * One uid is used for the login result, the lookups and the logout, so every call below refers
     * to the account the fake screen returns.
     */
    private val uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L)

    /**
     * getAccount's answer is compared with this value by equals, so every field set here must
     * survive storage unchanged for the check to pass.
     */
    private val account = PassportAccountImpl(
        uid, "reader", null, null, true, null, false, null, false, true, Stash(emptyMap()),
        Account("reader", "com.yandex.passport"), PassportAccountType.PORTAL, null, false, null, null,
        null, null, Partitions(emptyList()), "reader", false, false, false, false, false, false,
    )

    @Test
    fun aSignedInAccountIsFoundWithItsTokenUntilItLogsOut() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val loggedIn = LoginResult2.LoggedIn(uid, account, PassportLoginAction.PASSWORD, null)
        // The login screen answers at once with the account and its token for this application.
        val registry = object : ActivityResultRegistry() {
            // Each launch is answered on the spot; the input and options are ignored.
            override fun <I, O> onLaunch(
                requestCode: Int,
                contract: ActivityResultContract<I, O>,
                input: I,
                options: ActivityOptionsCompat?,
            ) {
                // loggedInToBundle puts the result into the extras, and KEY_AUTHTOKEN adds the
                // "client-token" that getToken must return later.
                val data = Intent().putExtras(loggedIn.loggedInToBundle())
                    .putExtra(AccountManager.KEY_AUTHTOKEN, "client-token")
                // dispatchResult hands the answer to the callback registered under this request
                // code from within the launch call itself.
                dispatchResult(requestCode, Activity.RESULT_OK, data)
            }
        }
        // The first overload registers on the fake registry, keyed by the contract's hash.
        val caller = object : ActivityResultCaller {
            override fun <I, O> registerForActivityResult(
                contract: ActivityResultContract<I, O>,
                callback: ActivityResultCallback<O>,
            ): ActivityResultLauncher<I> = registry.register("key${contract.hashCode()}", contract, callback)

            // Here the parameter named registry shadows the fake one, so this overload registers
            // on whatever registry it is given.
            override fun <I, O> registerForActivityResult(
                contract: ActivityResultContract<I, O>,
                registry: ActivityResultRegistry,
                callback: ActivityResultCallback<O>,
            ): ActivityResultLauncher<I> = registry.register("other${contract.hashCode()}", contract, callback)
        }
        val api = Passport.createPassportApi(context)

        // The only property set is a filter for the production environment.
        val properties = LoginProperties.Builder().apply {
            filter = Filter.Builder().setEnvironment(PassportEnvironmentImpl.PRODUCTION).build()
        }.build()

        // getLoginLauncher may return null; !! fails the test at once if it does.
        api.getLoginLauncher(caller, this)!!.startLogin(properties)

        // getAccount reports through a Result, and success with the same account shows the login
        // result was kept.
        assertEquals(Result.success(account), api.getAccount(uid))
        assertEquals("client-token", api.getToken(uid).value)

        api.logout(uid)

        // After logout the check answers false, and getAccount turns into a failure carrying
        // AccountNotFoundException.
        assertEquals(false, api.checkAccount(uid))
        // The cast to Result<*> lets exceptionOrNull be read whatever the result's type parameter
        // is.
        val missing = api.getAccount(uid) as Result<*>
        assertTrue(missing.exceptionOrNull() is AccountNotFoundException)
    }
}
