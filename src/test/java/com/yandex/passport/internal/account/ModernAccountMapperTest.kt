/*
 * Stores accounts directly in Robolectric's `AccountManager`, reads them back through
 * `AccountsRetriever`, and maps each one with `toPassportAccount`. The test checks that the API
 * account's fields come from the stored user-info JSON. It also checks that a missing master token
 * or an unparseable birthday turns into "not authorized" or null rather than an error.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import java.util.Calendar
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored account as the API hands it out: signed in while it has a master token, its birthday read from the server's date. */
@RunWith(RobolectricTestRunner::class)
class ModernAccountMapperTest {

    /**
     * This is the `AccountManager` of the test application context, so accounts added through it
     * are the ones the retriever sees.
     */
    private val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
    /**
     * `ignoreUnknownKeys` lets the parser skip user-info fields such as `has_plus` or `birthday`
     * if the response model does not declare them.
     */
    private val retriever = AccountsRetriever(
        AccountRecord(AccountManagerHelper(manager), ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })))
    )

    /**
     * Writes the user-data keys the retriever parses. The uid is stored as "1:" followed by the
     * number, and the `masterToken` goes in as the account password, where null means the account
     * has none.
     */
    private fun add(name: String, uid: Long, masterToken: String?, userInfo: String) {
        val data = Bundle().apply {
            putString("uid", "1:$uid")
            putString("user_info_body", userInfo)
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
            putString("stash_body", "{}")
        }
        // The type from `AccountTypes` is needed for the retriever to list this account among its
        // own.
        manager.addAccountExplicitly(Account(name, AccountTypes.getType()), masterToken, data)
    }

    @Test
    fun signedInAccountKeepsServerFieldsAndUnsignedOneIsNotAuthorized() {
        add("Reader", 42, "master-42",
            """{"uid":42,"display_name":"Reader","primary_alias_type":1,"yandexoid_login":"reader","has_plus":true,"birthday":"1990-05-17"}""")
        // Guest has no master token and a birthday string that is not a date, so both fallbacks
        // are exercised at once.
        add("Guest", 43, null, """{"uid":43,"display_name":"Guest","primary_alias_type":1,"birthday":"not a date"}""")
        val accounts = retriever.retrieve()

        // `Environment.from(1)` matches the "1:" prefix written by `add`. The `!!` makes the test
        // fail at once if the lookup misses.
        val reader = accounts.getByUid(Uid(Environment.from(1), 42))!!.toPassportAccount()
        assertEquals(42L, reader.uid.value)
        assertTrue(reader.isAuthorized)
        assertTrue(reader.isYandexoid)
        assertTrue(reader.hasPlus)
        // `birthday` is a `Date`, so it is read through a `Calendar` in the default time zone.
        // `Calendar` months are zero-based, so "05" in the JSON must come back as `Calendar.MAY`.
        val birthday = Calendar.getInstance().apply { time = reader.birthday!! }
        assertEquals(listOf(1990, Calendar.MAY, 17), listOf(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)))

        val guest = accounts.getByUid(Uid(Environment.from(1), 43))!!.toPassportAccount()
        // With a null master token the mapped account is not authorized, even though its user info
        // parsed.
        assertFalse(guest.isAuthorized)
        // Guest's JSON has no `yandexoid_login`, unlike Reader's, and it comes back as not
        // yandexoid.
        assertFalse(guest.isYandexoid)
        // The unparseable "not a date" becomes a null birthday instead of failing the whole
        // mapping.
        assertNull(guest.birthday)
    }
}
