package com.yandex.passport.internal.filter

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.entities.Filter
import javax.inject.Inject

/**
 * Written from its callers (the accounts loader, auto-login, the available-accounts call): keeps the
 * accounts a flow's [Filter] lets through.
 */
internal class AccountFilterRepository @Inject constructor() {

    /**
     * An account passes when it belongs to the filter's environment (or its team environment), its
     * type is let through and it shares a partition with the filter (none asked lets every account through).
     * The order of [input] is kept.
     */
    fun filter(input: List<ModernAccount>, filter: Filter): List<ModernAccount> = input.filter { account ->
        val environment = UidMapper.toPassportUidImpl(account.uid).environment
        (environment == filter.primaryEnvironment || environment == filter.secondaryTeamEnvironment) &&
            filter.includes(account.getPassportAccountType()) &&
            account.getPartitions().containsAny(filter.partitions)
    }
}
