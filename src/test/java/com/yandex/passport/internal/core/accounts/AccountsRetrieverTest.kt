/*
 * Stores one modern account with full user data and one row holding only legacy keys, then reads
 * them back through `AccountsRetriever`. The test checks lookups by uid and by name, and that the
 * parsed user info, master token, eTag and stash are present. It also checks that the legacy row
 * appears among all accounts but not among modern ones, and that the mapper writes the uid back in
 * its stored form.
 */
package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountsRetrieverTest {

    private val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
    /**
     * The retriever reads through `AccountRecord`, which joins the `AccountManager` rows with the
     * response mapper that parses their JSON.
     */
    private val retriever = AccountsRetriever(AccountRecord(AccountManagerHelper(manager), mapper))

    private fun add(name: String, userData: Map<String, String>) {
        val bundle = Bundle().apply { userData.forEach { (k, v) -> putString(k, v) } }
        // The password is stored as "token-" plus the account name, and it comes back as the
        // master token, as in "token-Reader".
        manager.addAccountExplicitly(Account(name, AccountTypes.getType()), "token-$name", bundle)
    }

    @Test
    fun storedModernAccountIsFoundAndLegacyRowIsNoModernAccount() {
        // The user info carries an "extra" field that the parser's `ignoreUnknownKeys` setting
        // lets through.
        add("Reader", mapOf(
            "uid" to "1:42",
            "user_info_body" to """{"uid":42,"display_name":"Reader","primary_alias_type":1,"extra":1}""",
            "user_info_meta" to """{"etag":"e1","retrieval_time":1000}""",
            "stash_body" to """{"upgrade_status":"2"}""",
        ))
        // This row has no uid or user-info keys, only legacy ones.
        add("old", mapOf("legacy_account_type" to "login", "legacy_extra_data_body" to "{}"))

        val store = retriever.retrieve()

        val account = store.getByUid(Uid(Environment.from(1), 42))!!
        assertEquals("Reader", account.userInfo.displayName)
        assertEquals("token-Reader", account.masterToken.value)
        assertEquals("e1", account.userInfo.eTag)
        assertEquals("2", account.stash.storage["upgrade_status"])
        // The stored name is "Reader", so finding it by "READER" shows that name lookup ignores
        // case.
        assertEquals(account, store.getByName("READER"))
        assertEquals(setOf("Reader", "old"), store.accounts.map { it.name }.toSet())
        // Of the two rows, only the one with full modern data appears among `modernAccounts`.
        assertEquals(listOf(account), store.modernAccounts)
        // An unknown uid gives null rather than an error.
        assertNull(store.getByUid(Uid(Environment.from(1), 7)))
        // Mapping back to a row writes the uid in the same "environment:value" form it was stored
        // in.
        assertEquals("1:42", mapper.toRow(account).uidString)
    }
}
