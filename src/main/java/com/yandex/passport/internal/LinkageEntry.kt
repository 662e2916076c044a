package com.yandex.passport.internal

/**
 * A pair of accounts of one environment that may be linked: the account the search started from,
 * the other one (whose linkage would be updated), and the same two sorted into the team and the
 * non-team account.
 */
data class LinkageEntry(
    @JvmField val sourceAccount: ModernAccount,
    @JvmField val updatableAccount: ModernAccount,
    @JvmField val teamAccount: ModernAccount,
    @JvmField val noteamAccount: ModernAccount,
)
