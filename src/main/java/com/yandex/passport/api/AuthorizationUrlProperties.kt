package com.yandex.passport.api

/**
 * What an authorization url is made from: the account to sign in on the web, the page to open
 * once it is signed in, and the top-level domain of the sign-in page.
 */
class AuthorizationUrlProperties(
    val uid: PassportUid,
    val returnUrl: String,
    val tld: String,
) {

    class Builder {
        private var uid: PassportUid? = null
        private var returnUrl: String? = null
        private var tld: String? = null

        fun setUid(uid: PassportUid?) = apply { this.uid = uid }

        fun setReturnUrl(returnUrl: String) = apply { this.returnUrl = returnUrl }

        fun setTld(tld: String) = apply { this.tld = tld }

        fun build() = AuthorizationUrlProperties(
            uid = checkNotNull(uid) { "uid is required" },
            returnUrl = checkNotNull(returnUrl) { "returnUrl is required" },
            tld = checkNotNull(tld) { "tld is required" },
        )
    }
}

/** The authorization url for the properties [block] sets; a failure comes back in the result. */
suspend fun PassportCoroutineApi.getAuthorizationUrl(
    block: AuthorizationUrlProperties.Builder.() -> Unit,
): Result<String> = runCatching {
    val properties = AuthorizationUrlProperties.Builder().apply(block).build()
    getAuthorizationUrl(properties.uid, properties.returnUrl, properties.tld) as String
}
