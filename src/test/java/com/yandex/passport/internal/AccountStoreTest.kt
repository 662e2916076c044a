/*
 * Checks the lookups of AccountStore over account rows. Modern accounts are turned into rows
 * through ResponseMapper, and legacy rows can be placed ahead of them. The tests then read which
 * account each lookup returns when several rows share a uid number or a name that differs only in
 * case.
 */
package com.yandex.passport.internal

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.javacompat.UserInfoParser
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Lookups over the stored accounts. */
class AccountStoreTest {

    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))

    private fun account(name: String, environment: Environment, uid: Long, aliasType: Int): ModernAccount {
        // The account's name doubles as the display name, and the given alias type is written into
        // the parsed user info.
        val info = UserInfoParser.parseUserInfo("""{"uid":$uid,"display_name":"$name","primary_alias_type":$aliasType}""", 0)
        return ModernAccount(name, Uid(environment, uid), null, MasterToken("m"), info, Stash(emptyMap()))
    }

    /**
     * Extra rows come first, so a legacy row sits at index 0, ahead of every mapped account.
     */
    private fun store(vararg accounts: ModernAccount, extra: List<AccountRow> = emptyList()) =
        AccountStore(extra + accounts.map { mapper.toRow(it) }, mapper)

    @Test
    fun aUidMatchesWithItsEnvironmentANameInAnyCaseAndTheLastNameMatchWins() {
        val production = account("Reader", Environment.PRODUCTION, 42, 1)
        val testing = account("reader", Environment.TESTING, 42, 1)
        // This row holds only strings and nulls, no modern user info, so the store keeps it as a
        // plain row.
        val legacy = AccountRow("READER", "m", null, null, null, null, "portal", null, "{}")
        val store = store(production, testing, extra = listOf(legacy))

        assertEquals(testing, store.getByUid(Uid(Environment.TESTING, 42)))
        assertEquals(production, store.getByUid(Uid(Environment.PRODUCTION, 42)))
        // The uid number 42 exists, but in no account under RC, so the environment is part of the
        // match.
        assertNull(store.getByUid(Uid(Environment.RC, 42)))
        // By number alone the first stored account wins, whatever its environment.
        assertEquals(production, store.getByUidValue(42))
        // A legacy row is never a modern account, not even by its name.
        assertEquals(testing, store.getByName("READER"))
        assertEquals(2, store.modernAccounts.size)
        // accounts counts every row, legacy ones included, while modernAccounts counts only the
        // two mapped accounts.
        assertEquals(3, store.accounts.size)
    }
}
