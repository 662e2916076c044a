package com.yandex.passport.internal.network.response

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo

/**
 * Written from its callers (ResponseParser, SaveAccountUseCase): what a token answer gives, the
 * master token, the account's user info, the client token when one came with it, and the exp
 * token when one came with it.
 */
data class LoginResult2 @JvmOverloads constructor(
    val masterToken: MasterToken,
    val userInfo: UserInfo,
    val clientToken: ClientToken?,
    val expToken: String? = null,
)
