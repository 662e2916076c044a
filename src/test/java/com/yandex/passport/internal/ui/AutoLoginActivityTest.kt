/*
 * Drives the auto-login banner activity with an intent built directly from default
 * AutoLoginProperties plus a uid. When the account with that uid is stored, the banner stays open
 * and shows its display name and e-mail. When no stored account has that uid, the banner finishes
 * with RESULT_OK. The reset in freshProcess must run before Passport.initialize in each test.
 */
package com.yandex.passport.internal.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.uid.PassportUidBundles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoLoginActivityTest {

    /** The process component is kept for the process; each test's application builds its own. */
    @Before
    fun freshProcess() {
        // Setting the static field to null by reflection forces the next Passport.initialize to
        // build a new component.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
    }

    /**
     * Both bundles are merged into one set of extras: the default properties first, then the uid.
     */
    private fun bannerIntent(context: Context, uid: Long) = Intent(context, AutoLoginActivity::class.java)
        .putExtras(AutoLoginProperties.createDefault().toBundle())
        .putExtras(PassportUidBundles.toBundle(PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, uid)))

    /** The banner names the stored account: its public name when it has no plain login, and its e-mail. */
    @Test
    fun bannerNamesTheStoredAccount() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val manager = AccountManager.get(context)
        val account = Account("anna", AccountTypes.getType())
        manager.addAccountExplicitly(account, "token", null)
        // The uid string ends in 42, matching the uid given to the banner intent below.
        manager.setUserData(account, "uid", "1:42")
        manager.setUserData(
            account, "user_info_body",
            """{"uid":42,"display_name":"Anna K","primary_alias_type":1,"native_default_email":"anna@example.com"}""",
        )

        // Uid 42 names the account stored above, so the banner is expected to stay open.
        val activity = Robolectric.buildActivity(AutoLoginActivity::class.java, bannerIntent(context, 42L)).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals("Signed in as Anna K", activity.textMessage.text.toString())
        // The e-mail line comes from native_default_email in the stored user info.
        assertEquals("anna@example.com", activity.textEmail.text.toString())
    }

    /** The banner for an account the device does not hold closes at once, answering OK. */
    @Test
    fun bannerForAnUnknownAccountClosesWithOk() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}

        // Uid 43 matches no stored account.
        val activity = Robolectric.buildActivity(AutoLoginActivity::class.java, bannerIntent(context, 43L)).setup().get()
        // Runs the main looper's queued work so the finish posted after the lookup has taken
        // effect before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
