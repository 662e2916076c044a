package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportUidImpl
import kotlinx.parcelize.Parcelize

/**
 * Written from its caller (AuthorizationUrlPerformer): what the host asks a web sign-in url for, as the
 * GetAuthorizationUrl method carries it: the account, the page to open once signed in, an optional login hint and
 * the host's external analytics parameters (reported with each step).
 */
@Parcelize
internal data class AuthorizationUrlProperties(
    val uid: PassportUidImpl,
    val url: String,
    val loginHint: String?,
    val extraParams: Map<String, String>,
) : Parcelable
