package com.yandex.passport.sloth

import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.core.Uid
import com.yandex.passport.sloth.data.SlothLoginAction

/**
 * A web sign-in session ended with a signed-in account; additionalActionResponse is the raw
 * answer to an additional action, or null when none was asked for.
 */
data class SlothAuthResult(
    val uid: Uid,
    val account: CommonAccount,
    val loginAction: SlothLoginAction,
    val additionalActionResponse: String?,
) : SlothResult
