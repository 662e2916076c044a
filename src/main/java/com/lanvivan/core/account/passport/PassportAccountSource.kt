package com.lanvivan.core.account.passport

import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.d_2
import javax.inject.Inject

class PassportAccountSource @Inject constructor(
    private val passportApi: d_2
) : PassportUidResolver {

    override suspend fun fetchAccountInfo(uid: PassportUid) = passportApi.a(uid)

    /**
     * Only pairs the id with the current Passport environment. The id is not checked against any
     * account.
     */
    override fun findUidById(uid: Long): PassportUid {
        return PassportUid.Factory.from(PassportEnvironmentProvider.currentEnvironment(), uid)
    }
}
