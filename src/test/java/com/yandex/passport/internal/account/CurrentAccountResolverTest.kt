/*
 * Checks the order in which CurrentAccountResolver picks the current account from an account
 * snapshot. The stored uid is used first. The stored login is used only when the uid is unset or
 * matches no account, and it is matched regardless of case. Choosing an account through
 * CurrentAccountStorage removes the login. Robolectric provides the preferences and AccountManager
 * behind these classes.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.javacompat.UserInfoParser
import android.accounts.AccountManager
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The current account: the stored uid first, the stored login only when the uid finds none. */
@RunWith(RobolectricTestRunner::class)
class CurrentAccountResolverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceStorage(context)
    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
    /**
     * The mapper must be declared above this line: property initializers run in order, so a later
     * declaration would still be null here.
     */
    private val resolver = CurrentAccountResolver(
        AccountsRetriever(AccountRecord(AccountManagerHelper(AccountManager.get(context)), mapper)),
        CurrentAccountStorage(preferences),
    )

    private fun account(name: String, uid: Long): ModernAccount {
        val info = UserInfoParser.parseUserInfo("""{"uid":$uid,"display_name":"$name","primary_alias_type":1}""", 0)
        return ModernAccount(name, Uid(Environment.PRODUCTION, uid), null, MasterToken("m"), info, Stash(emptyMap()))
    }

    private val reader = account("reader", 1)
    private val bob = account("bob", 2)
    /**
     * The snapshot uses reader and bob, so it has to be declared after them for the same
     * initialization-order reason.
     */
    private val snapshot = AccountStore(listOf(mapper.toRow(reader), mapper.toRow(bob)), mapper)

    @Test
    fun theStoredUidWinsAndTheLoginIsTheFallback() {
        // No uid and no login are stored yet, so nothing is current.
        assertNull(resolver.findAccount(snapshot))
        preferences.setCurrentAccountLogin("BOB")
        // The login "BOB" finds the account named "bob", which shows the login match ignores case.
        assertEquals(bob, resolver.findAccount(snapshot))
        preferences.setCurrentAccountUid(reader.uid)
        // Once a uid is stored, it wins over the login that still points at bob.
        assertEquals(reader, resolver.findAccount(snapshot))
        // A uid that is no longer stored falls back to the login.
        preferences.setCurrentAccountUid(Uid(Environment.PRODUCTION, 3))
        // Uid 3 is in neither account of the snapshot, so the resolver falls back to the login and
        // finds bob again.
        assertEquals(bob, resolver.findAccount(snapshot))
        // Choosing an account forgets the login, so it can't pick another one later.
        CurrentAccountStorage(preferences).setCurrentAccount(Uid(Environment.PRODUCTION, 3))
        // The uid still matches nothing, and the login is gone, so there is no fallback left.
        assertNull(resolver.findAccount(snapshot))
    }
}
