/*
 * Puts one account into the Robolectric AccountManager with the user data AccountRecord reads,
 * then runs two performers over the same AccountsRetriever. The list performer must return that
 * one account. The lookup by normalized login must return uid 42 for "reader" and
 * AccountNotFoundException for any other login.
 */
package com.yandex.passport.internal.methods.performer

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountLookupPerformersTest {

    private val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
    /**
     * ignoreUnknownKeys lets stored user-info JSON carry fields the response model does not
     * declare.
     */
    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
    private val retriever = AccountsRetriever(AccountRecord(AccountManagerHelper(manager), mapper))

    /**
     * Builds the method from a Bundle holding the login under "normalized_display_login" and
     * returns the performer's Result untyped.
     */
    private fun byLogin(login: String) = GetUidByNormalizedLoginPerformer(retriever).perform(
        PassportMethod.GetUidByNormalizedLoginMethod(Bundle().apply { putString("normalized_display_login", login) })
    ) as Result<*>

    @Test
    fun storedAccountsAreListedAndFoundByTheirNormalizedLogin() {
        val userData = Bundle().apply {
            putString("uid", "1:42")
            // The lookup matches normalized_display_login "reader", not the display name "Reader";
            // uid 42 here is the value it must return.
            putString("user_info_body", """{"uid":42,"display_name":"Reader","normalized_display_login":"reader","primary_alias_type":1}""")
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
        }
        // The account is stored under the library's account type with the bundle as its user data;
        // the password "token" plays no part in these checks.
        manager.addAccountExplicitly(Account("Reader", AccountTypes.getType()), "token", userData)

        val list = (GetAccountsListPerformer(retriever).perform(PassportMethod.GetAccountsListMethod(Bundle())) as Result<*>)
        assertEquals(1, (list.getOrThrow() as List<*>).size)
        assertEquals(42L, (byLogin("reader").getOrThrow() as com.yandex.passport.api.PassportUid).value)
        // A login that matches no stored account fails with AccountNotFoundException instead of
        // returning null.
        assertTrue(byLogin("other").exceptionOrNull() is AccountNotFoundException)
    }
}
