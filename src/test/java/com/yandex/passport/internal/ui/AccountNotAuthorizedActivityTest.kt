/*
 * Checks the signed-out banner end to end. A fresh process component and a stored account with a
 * uid and user info are set up, and the banner intent is built through the public API's intent
 * factory. The test then reads the banner text and clicks its action button, which must start the
 * global sign-in router with login properties that select the same uid and hint its display name.
 */
package com.yandex.passport.internal.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountNotAuthorizedActivityTest {

    /** The public API's banner intent names the signed-out account; its action opens the sign-in router for that account. */
    @Test
    fun actionSignsTheAccountInAgain() {
        // Clears the static process component by reflection, so that Passport.initialize builds a
        // new one for this test's application.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val account = Account("anna", AccountTypes.getType())
        AccountManager.get(context).apply {
            addAccountExplicitly(account, "token", null)
            // The uid string ends in 42, the same uid the properties name below, so the banner
            // finds this account.
            setUserData(account, "uid", "1:42")
            // The display name in this user info JSON is the name the banner text and the login
            // hint both show.
            setUserData(account, "user_info_body", """{"uid":42,"display_name":"Anna K","primary_alias_type":1}""")
        }
        val properties = AccountNotAuthorizedProperties.createDefault()
            .copy(uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L), theme = PassportTheme.LIGHT)

        val intent = Passport.createPassportApi(context).getIntentFactory().createMessageIntent(context, properties)

        val activity = Robolectric.buildActivity(AccountNotAuthorizedActivity::class.java, intent).setup().get()
        assertEquals("Anna K is signed out", activity.textMessage.text.toString())

        // The click should start the router, and the shadow records it as the next started
        // activity.
        activity.buttonAction.performClick()
        val router = shadowOf(activity).nextStartedActivity
        assertEquals(GlobalRouterActivity::class.java.name, router.component?.className)
        // The router's extras decode back into LoginProperties, which carry the account's uid as
        // the selected uid and its display name as the login hint.
        val loginProperties = LoginProperties.fromBundle(router.extras!!)
        assertEquals(42L, loginProperties.selectedUid?.value)
        assertEquals("Anna K", loginProperties.loginHint)
    }
}
