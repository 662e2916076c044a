/*
 * Runs the account-id use case end to end against Robolectric's account manager. An account is
 * written with its user data, and the use case finds it through AccountsRetriever and
 * AccountRecord, then answers with a Result. For the stored uid the Result holds the location id;
 * for a uid with no stored account it is a failed Result rather than a throw.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location id of a stored account, read from its user info; an unknown uid fails. */
@RunWith(RobolectricTestRunner::class)
class GetAccountIdUseCaseTest {

    private val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
    /**
     * All three dispatchers are Unconfined, so the use case's coroutine work starts in the thread
     * that runBlocking holds, and the test needs no other thread.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    private val useCase = GetAccountIdUseCase(dispatchers, AccountsRetriever(AccountRecord(AccountManagerHelper(manager), mapper)))

    @Test
    fun storedAccountGivesItsLocationIdAndUnknownUidFails() {
        // The uid string "1:42" is what lets Uid(Environment.from(1), 42) below find this account,
        // and user_info_body carries location_id 213, the value expected back.
        val bundle = Bundle().apply {
            putString("uid", "1:42")
            putString("user_info_body", """{"uid":42,"display_name":"Reader","primary_alias_type":1,"location_id":213}""")
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
            putString("stash_body", "{}")
        }
        manager.addAccountExplicitly(Account("Reader", AccountTypes.getType()), "token", bundle)

        assertEquals(213L, runBlocking { useCase.execute(Uid(Environment.from(1), 42)) }.getOrThrow())
        // Uid 7 has no account here, so execute returns a failed Result instead of throwing, and
        // getOrThrow is kept off this call.
        val missing = runBlocking { useCase.execute(Uid(Environment.from(1), 7)) }
        assertTrue(missing.exceptionOrNull() is AccountNotFoundException)
    }
}
