/*
 * Builds a DebugInfoProvider from working parts around one stored account: the AccountManager, an
 * experiments store, a response mapper and analytics params. It then attaches
 * SlothDebugInfoHandler to a bare activity and reads the JSON shown in the resulting alert dialog.
 * All coroutine dispatchers are Unconfined, so launched work runs on the calling thread until it
 * suspends. The test waits for the dialog by polling, then checks one value from each of the
 * accounts, experiments and analytics sections.
 */
package com.yandex.passport.internal.ui.sloth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.util.DebugInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The sloth page's "show debug info": a dialog on the screen with the library's accounts and experiments as JSON. */
@RunWith(RobolectricTestRunner::class)
class SlothDebugInfoHandlerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theDialogShowsTheAccountsAndExperiments() {
        val manager = AccountManager.get(context)
        // The account's user data is passed in the Bundle here rather than through setUserData. It
        // holds uid, the user-info JSON with uid 42 and a display name, its meta, and an empty
        // stash.
        manager.addAccountExplicitly(Account("Reader", AccountTypes.getType()), "token", Bundle().apply {
            putString("uid", "1:42")
            putString("user_info_body", """{"uid":42,"display_name":"Reader","primary_alias_type":1}""")
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
            putString("stash_body", "{}")
        })
        // commit() writes synchronously, so the experiment value is stored before the provider
        // reads it. The same store is handed to ExperimentsHolder below.
        val prefs = ExperimentsHolder.create(context).also { it.edit().putString("new_menu", "on").commit() }
        val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
        val helper = AccountManagerHelper(manager)
        // Unconfined for main, default and io means a resumed coroutine keeps running on whichever
        // thread resumed it, so no dispatcher thread needs pumping.
        val dispatchers = object : CoroutineDispatchers {
            override val main = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
        }
        val scopes = object : CoroutineScopes {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override fun activityScope(activity: Activity) = scope
        }
        // getParamsDefault is overridden to return a single fixed entry, which the analytics
        // assertion below reads back.
        val analytics = object : AnalyticsParams(context, AppMetricaIdentifiersLoader(context, scopes, dispatchers), "client", "secret") {
            override fun getParamsDefault(): Map<String, String?> = mapOf("app_id" to "reader")
        }
        val provider = DebugInfoProvider(
            context.packageName, context.packageManager, analytics, helper,
            AccountsRetriever(AccountRecord(helper, mapper)), ExperimentsHolder(prefs), mapper,
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SlothDebugInfoHandler(provider).attach(activity)
        // Polls for up to 5000 ms, sleeping 20 ms and then idling the main looper, until
        // Robolectric records a shown alert dialog.
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog message is the whole debug info as one JSON object, and accounts[0] is the
        // account added above.
        val json = JSONObject(shadowOf(dialog).message.toString())
        assertEquals(42L, json.getJSONArray("accounts").getJSONObject(0).getLong("uid"))
        assertEquals("Reader", json.getJSONArray("accounts").getJSONObject(0).getString("name"))
        assertEquals("on", json.getJSONObject("experiments").getString("new_menu"))
        assertEquals("reader", json.getJSONObject("analytics").getString("app_id"))
    }
}
