/*
 * Wraps a list of ModernAccount for direct iteration. The list is kept as given, not copied, so
 * later changes to it show through.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.ModernAccount

/**
 * Список из {@link ModernAccount}.
 *
 */

class ModernAccountList : Iterable<ModernAccount> {
    private val accounts: List<ModernAccount>

    constructor(accounts: List<ModernAccount>) {
        this.accounts = accounts
    }

    override fun iterator(): Iterator<ModernAccount> {
        return accounts.iterator();
    }

    
    companion object
}
