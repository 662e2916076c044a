/*
 * Drives BouncerActivity through its Contract: createIntent builds the launch intent from
 * LoginProperties, and parseResult turns the activity's result code and intent into a
 * LoginResult2. openNativeSignIn clears the process component, starts the bouncer for the TESTING
 * environment with no accounts and polls until it starts DomikActivity for a result; two tests
 * then answer that request with a cancel or a PhoneBoundedDomikResult and read the bouncer's own
 * answer. The third test puts two accounts into the AccountManager and picks one from the
 * bouncer's list instead. Each wait alternates 20 ms sleeps with main-looper idling for at most
 * 100 rounds, because the accounts load off the main thread.
 */
package com.yandex.passport.internal.ui.bouncer

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneBoundedDomikResult
import com.yandex.passport.javacompat.UserInfoParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bouncer as its callers start it: with no account on the device its store routes the login properties to the native sign-in, and it answers in the login result codes. */
@RunWith(RobolectricTestRunner::class)
class BouncerActivityTest {

    /**
     * One contract instance both builds the intents and parses the results, so the tests use the
     * same encoding as callers.
     */
    private val contract = BouncerActivity.Contract()

    /** Starts the bouncer with no account on the device and waits for the native sign-in it opens. */
    private fun openNativeSignIn(): Pair<BouncerActivity, Intent> {
        // Clears the static component by reflection so that Passport.initialize builds a new one
        // for this test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        Passport.initialize(ApplicationProvider.getApplicationContext()) {}
        // Only the filter's environment is set; every other property keeps the builder's default.
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), properties)

        val activity = Robolectric.buildActivity(BouncerActivity::class.java, intent).setup().get()

        // The bouncer exposes the properties it read from its intent, and they must equal the ones
        // passed in.
        assertEquals(properties, activity.loginProperties)
        val shadow = shadowOf(activity)
        // The accounts are loaded off the main thread before the route is chosen.
        var signIn = shadow.nextStartedActivityForResult
        // Waits at most 100 rounds of about 20 ms, roughly two seconds, for the sign-in request to
        // appear.
        for (i in 0 until 100) {
            if (signIn != null) break
            Thread.sleep(20)
            // The sleep gives the background load time to finish, and idling then runs whatever it
            // posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            signIn = shadow.nextStartedActivityForResult
        }
        assertEquals(DomikActivity::class.java.name, signIn.intent.component?.className)
        // The native sign-in receives the same login properties in its extras.
        assertEquals(properties, LoginProperties.fromBundle(signIn.intent.extras!!))
        return activity to signIn.intent
    }

    @Test
    fun startedThroughItsContractItOpensTheNativeSignInAndAnswersWithItsCancel() {
        val (activity, signIn) = openNativeSignIn()
        val shadow = shadowOf(activity)

        // receiveResult delivers a result to the bouncer as if the started DomikActivity had
        // returned it.
        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A cancelled native sign-in comes back from parseResult as LoginResult2.Cancelled.
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertEquals(LoginResult2.Cancelled, result)
    }

    /** The native sign-in's account comes back to the host with the client token it was given (as the login launcher reads it) and the phone it bound. */
    @Test
    fun aNativeSignInAnswersWithItsAccountItsClientTokenAndItsPhone() {
        val (activity, signIn) = openNativeSignIn()
        // The user info is parsed from JSON with uid 77, matching the uid of the account built
        // next.
        val userInfo = UserInfoParser.parseUserInfo("""{"uid":77,"display_name":"Reader","primary_alias_type":1}""", 0)
        // The account's uid is in the TESTING environment, the same one the login properties ask
        // for.
        val account = ModernAccount("Reader", Uid(Environment.TESTING, 77), null, MasterToken("master-77"), userInfo, Stash(emptyMap()))
        // PhoneBoundedDomikResult wraps the base result from DomikResult.FACTORY and adds the
        // phone number that was bound.
        val domikResult = PhoneBoundedDomikResult(
            DomikResult.FACTORY.create(account, ClientToken("client-token-77", "client-id"), PassportLoginAction.PASSWORD),
            "+70000000077",
        )

        // The sign-in's answer travels as the bundle made by toBundle.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtras(domikResult.toBundle()))
        // Polls until the activity starts finishing, because the bouncer's answer may be set only
        // after later main-thread work.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        val data = shadowOf(activity).resultIntent
        val result = contract.parseResult(shadowOf(activity).resultCode, data)
        // The cast throws unless the result is LoggedIn; the uid 77 must come through unchanged,
        // and the phone is checked next.
        assertEquals(77L, (result as LoginResult2.LoggedIn).uid.value)
        assertEquals("+70000000077", result.phoneNumber)
        // The client token is read straight from the result intent under
        // AccountManager.KEY_AUTHTOKEN, not through parseResult.
        assertEquals("client-token-77", data.getStringExtra(AccountManager.KEY_AUTHTOKEN))
    }

    /** With two accounts on the device the bouncer shows both in its account list; choosing one ends the flow with it. */
    @Test
    fun withTwoAccountsItListsBothAndAnswersWithTheChosenOne() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Passport.initialize(context) {}
        val manager = AccountManager.get(context)
        // Two accounts, uids 42 and 43; each stores its uid as "1:<uid>" plus a user info body and
        // meta in the account's user data.
        for ((uid, name) in listOf(42 to "Reader", 43 to "Writer")) {
            val data = Bundle().apply {
                putString("uid", "1:$uid")
                putString("user_info_body", """{"uid":$uid,"display_name":"$name","primary_alias_type":1}""")
                putString("user_info_meta", """{"etag":"e$uid","retrieval_time":1000}""")
            }
            // Each account is added under the library's account type with a password of
            // "token-<name>".
            manager.addAccountExplicitly(Account(name, AccountTypes.getType()), "token-$name", data)
        }
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.PRODUCTION
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val activity = Robolectric.buildActivity(
            BouncerActivity::class.java,
            contract.createIntent(context, properties),
        ).setup().get()

        // The accounts are loaded off the main thread, then the rows are bound.
        fun rowTitled(name: String): View? {
            fun find(view: View): View? = when {
                view is TextView && view.id == com.yandex.passport.R.id.passport_roundabout_account_title &&
                    view.text.toString() == name -> view.parent as View
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            return find(activity.window.decorView)
        }
        // Polls at most 100 rounds until both rows are present.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rowTitled("Reader") != null && rowTitled("Writer") != null) break
            Thread.sleep(20)
        }
        assertNotNull(rowTitled("Reader"))

        // The Writer row belongs to uid 43.
        rowTitled("Writer")!!.performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // Choosing Writer must end the flow with LoggedIn for uid 43.
        assertEquals(43L, (result as LoginResult2.LoggedIn).uid.value)
    }
}
