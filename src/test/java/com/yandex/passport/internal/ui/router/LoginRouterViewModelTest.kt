/*
 * Runs LoginRouterViewModel against a device account stored through AccountManager. It checks
 * which RouterResult each set of LoginProperties yields and which activity createIntent targets.
 * The route helper subscribes to resultFlow, starts the view model, then pumps the main looper
 * until the first result arrives. Selecting the stored account's uid gives MailGimap. The same
 * filter with no selection gives Bouncer, whose intent carries properties marked as routed.
 */
package com.yandex.passport.internal.ui.router

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginRouterViewModelTest {

    /**
     * Runs before each test. It nulls the static process component by reflection so that the
     * test's own Passport.initialize sets it up again.
     */
    @Before
    fun freshProcess() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
    }

    private fun route(context: Context, properties: LoginProperties): RouterResult {
        val viewModel = LoginRouterViewModel()
        var result: RouterResult? = null
        // On Dispatchers.Main.immediate the collector starts at once on the test's main thread. It
        // is already suspended in first() when start runs.
        CoroutineScope(Dispatchers.Main.immediate).launch { result = viewModel.resultFlow.first() }
        viewModel.start(context, properties)
        // At most 200 rounds of idling plus 10 ms, roughly two seconds. Once result is set, the
        // remaining rounds do nothing, and checkNotNull throws IllegalStateException if no result
        // came.
        repeat(200) {
            if (result == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        return checkNotNull(result)
    }

    /** A stored "other mail" account goes to the mail-server sign-in; any other flow to the bouncer, marked routed. */
    @Test
    fun routesOtherMailAccountsToGimapAndTheRestToTheBouncer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val manager = AccountManager.get(context)
        val account = Account("anna", AccountTypes.getType())
        manager.addAccountExplicitly(account, "token", null)
        // The selected uid below, 42, matches the uid inside this user_info_body, so the selection
        // refers to this stored account.
        manager.setUserData(account, "uid", "1:42")
        manager.setUserData(
            account, "user_info_body",
            """{"uid":42,"display_name":"anna@mail.example","primary_alias_type":12,"social_provider":"OTHER"}""",
        )
        val filter = Filter(primaryEnvironment = PassportEnvironmentImpl.PRODUCTION)

        val selected = LoginProperties.Builder().withFilter(filter)
            .selectAccount(PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L)).build()
        val gimap = route(context, selected) as RouterResult.MailGimap
        assertEquals(42L, gimap.selectedAccount?.uid?.value)
        assertEquals(
            MailGIMAPActivity::class.java.name,
            LoginRouterViewModel().createIntent(context, gimap).component?.className,
        )

        val plain = LoginProperties.Builder().withFilter(filter).build()
        val bouncer = route(context, plain) as RouterResult.Bouncer
        // createIntent is called on a new view model, with the RouterResult as its only routing
        // input.
        val intent = LoginRouterViewModel().createIntent(context, bouncer)
        assertEquals(BouncerActivity::class.java.name, intent.component?.className)
        assertTrue(LoginProperties.fromBundle(intent.extras!!).isRouted)
    }
}
