/*
 * Builds ModernAccount objects from JSON user info and runs AccountFilterRepository.filter over
 * them. It filters first with a Filter that names a partition, then with one that names none, and
 * compares the kept lists in order.
 */
package com.yandex.passport.internal.filter

import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.javacompat.UserInfoParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** A flow that asks for partitions offers only the accounts that share one (the environment and type rules are in LoadAccountsUseCaseTest). */
class AccountFilterRepositoryTest {

    /**
     * The uid value comes from the name: its hashCode masked to the low 16 bits, so always
     * 0..65535. aliasType goes in as primary_alias_type, and each partition is quoted into the
     * JSON array, which is empty when none are given.
     */
    private fun account(name: String, environment: Environment, aliasType: Int, partitions: List<String> = emptyList()): ModernAccount {
        val info = UserInfoParser.parseUserInfo(
            """{"uid":${name.hashCode().toLong() and 0xffff},"display_name":"$name","primary_alias_type":$aliasType,""" +
                """"partitions":[${partitions.joinToString { "\"$it\"" }}]}""", 0,
        )
        // Only the name, uid and parsed user info differ between accounts built here; the token
        // "m", the null argument and the empty Stash are the same for all.
        return ModernAccount(name, Uid(environment, info.uidValue), null, MasterToken("m"), info, Stash(emptyMap()))
    }

    /**
     * portal lists no partitions, so any filter that asks for one must drop it.
     */
    private val portal = account("portal", Environment.PRODUCTION, 1)

    @Test
    fun anAccountMustShareAPartitionWhenTheFlowAsksForSome() {
        val inPartition = account("family", Environment.PRODUCTION, 1, listOf("default", "family"))
        val other = account("other", Environment.PRODUCTION, 1, listOf("default"))
        val filter = Filter(PassportEnvironmentImpl.PRODUCTION, partitions = Partitions(listOf(PassportPartition("family"))))
        // inPartition lists "family" and is kept, while other lists only "default" and portal
        // lists none, so both are dropped.
        assertEquals(listOf(inPartition), AccountFilterRepository().filter(listOf(other, inPartition, portal), filter))
        // A Filter that names no partitions keeps every account, in input order, so the partition
        // rule applies only when the flow asks for some.
        assertEquals(listOf(other, inPartition), AccountFilterRepository().filter(listOf(other, inPartition), Filter(PassportEnvironmentImpl.PRODUCTION)))
    }
}
