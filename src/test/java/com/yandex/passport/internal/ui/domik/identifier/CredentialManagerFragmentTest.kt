/*
 * Adds a device account directly through AccountManager with uid and user-info data, retrieves it
 * through the component's accounts retriever, and opens DomikActivity with default login
 * properties. After confirming the credential-manager fragment is attached under its tag, the test
 * finishes the sign-in through the activity's router with a password result for that account. It
 * then polls until the activity finishes with RESULT_OK.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CredentialManagerFragmentTest {

    /** A finished sign-in goes through the sign-in's credential-manager step, which closes the sign-in with its result. */
    @Test
    fun `a finished sign-in closes through the credential-manager step`() {
        // Resets the static component so the initialize call builds a fresh one for this test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val manager = AccountManager.get(context)
        val deviceAccount = Account("anna", AccountTypes.getType())
        manager.addAccountExplicitly(deviceAccount, "token", null)
        manager.setUserData(deviceAccount, "uid", "1:42")
        // The user-info JSON carries uid 42, the value looked up below.
        manager.setUserData(deviceAccount, "user_info_body", """{"uid":42,"display_name":"Anna K","primary_alias_type":1}""")
        // !! fails the test if no retrieved account has uid 42.
        val account = PassportProcessComponents.getPassportProcessGlobalComponent().accountsRetriever.retrieve().getByUidValue(42L)!!
        val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties
        val intent = DomikActivity.createIntent(context, loginProperties, emptyList(), null, false, true, null, false)
        val activity = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()
        // The step is already attached right after setup, before any sign-in completes.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(CredentialManagerFragment.TAG))

        // Called on the test thread with a null first argument and a result naming the password
        // login action.
        activity.getDomikComponent().getDomikRouter()
            .finishAuth(null, DomikResult.DomikResultFactory.create(account, null, PassportLoginAction.PASSWORD))
        // Up to 100 rounds of a looper drain and a 20 ms sleep, ending as soon as the activity
        // finishes.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
