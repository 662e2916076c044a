/*
 * Implements PassportUidResolver. Account info lookups go to the injected coroutine API, and raw
 * numeric ids become PassportUid values for the current environment.
 */
package com.lanvivan.core.account.passport

import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportCoroutineApi
import javax.inject.Inject

class PassportAccountSource @Inject constructor(
    private val passportApi: PassportCoroutineApi
) : PassportUidResolver {

    override suspend fun fetchAccountInfo(uid: PassportUid) = passportApi.getAccountInfo(uid)

    override fun findUidById(uid: Long): PassportUid {
        return PassportUid.Factory.create(PassportConfig.currentEnvironment(), uid)
    }
}
