/*
 * Gives Java callers a static way to read a ModernAccount's account name.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.internal.ModernAccount

object ModernAccountCompat {

    @JvmStatic
    public fun getAccountName(account: ModernAccount): String? {
        return account.accountName
    }
}
