/*
 * Checks the switch of the current account. The use case looks the uid up through
 * AccountsRetriever, writes it to CurrentAccountStorage and reports the switch through the
 * analytics chain that ends in Recorder. The test holds the same storage object as the use case
 * and reads it back after each call, while Recorder collects reported events in the shared events
 * list. The calls run in order and build on each other: set, fail on an unknown uid, then clear
 * with null.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.storage.PreferenceStorage
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored account becomes the current one and the switch is reported; an unknown uid fails and changes nothing; none clears it. */
@RunWith(RobolectricTestRunner::class)
class SetCurrentAccountUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = AccountManager.get(context)
    /**
     * Recorder fills this list with each reportEvent's name and attributes, in call order, and the
     * test reads it to see what the switch reported.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    /**
     * The storage is backed by this context's preferences and handed to the use case below, so
     * getCurrentUid here sees what the use case wrote.
     */
    private val current = CurrentAccountStorage(PreferenceStorage(context))
    private val retriever = AccountsRetriever(
        AccountRecord(AccountManagerHelper(manager), ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })))
    )
    private val useCase = SetCurrentAccountUseCase(dispatchers, retriever, current, EventReporter(AnalyticsReporter(Recorder(events))))

    @Test
    fun storedAccountBecomesCurrentUnknownFailsNullClears() {
        val bundle = Bundle().apply {
            putString("uid", "1:42")
            putString("user_info_body", """{"uid":42,"display_name":"Reader","primary_alias_type":1}""")
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
            putString("stash_body", "{}")
        }
        manager.addAccountExplicitly(Account("Reader", AccountTypes.getType()), "token", bundle)
        val reader = Uid(Environment.from(1), 42)

        assertTrue(runBlocking { useCase.execute(reader) }.isSuccess)
        assertEquals(reader, current.getCurrentUid())
        // At this point exactly one event exists, from the successful switch. Its uid attribute is
        // the bare value 42 as a string, without the environment part.
        assertEquals("42", events.single().second["uid"])

        val missing = runBlocking { useCase.execute(Uid(Environment.from(1), 7)) }
        assertTrue(missing.exceptionOrNull() is AccountNotFoundException)
        // The failed lookup leaves the earlier choice in storage untouched.
        assertEquals(reader, current.getCurrentUid())

        // A null uid is accepted and succeeds, and it clears the stored current account.
        assertTrue(runBlocking { useCase.execute(null) }.isSuccess)
        assertNull(current.getCurrentUid())
    }

    /**
     * Only reportEvent is recorded; every other reporter method does nothing, so statbox events
     * and errors never appear in events.
     */
    private class Recorder(private val events: MutableList<Pair<String, Map<String, Any>>>) : IReporterYandex {
        override fun reportEvent(eventName: String, attributes: Map<String, Any>) {
            events += eventName to attributes
        }
        override fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
        override fun reportUnhandledException(exception: Throwable) = Unit
        override fun reportRtmError(event: RtmErrorEvent) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }
}
