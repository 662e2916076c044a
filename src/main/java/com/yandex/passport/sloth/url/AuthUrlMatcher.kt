package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothRequest.AuthSdk
import javax.inject.Inject

/**
 * Class for identification of Passport auth url.
 *
 * For [AuthSdk] variant the url matches when scheme, host and path give
 * `https://passport-test.yandex.ru/auth` or `https://passport.yandex.ru/auth`.
 * Other variants never match.
 */
internal class AuthUrlMatcher @Inject constructor() {

    private fun isAuthUrl(url: String): Boolean {
        val domain = "${UrlUtils.getScheme(url)}://${UrlUtils.getHost(url)}${UrlUtils.getPath(url)}"
        return domain == "https://passport-test.yandex.ru/auth" ||
                domain == "https://passport.yandex.ru/auth"
    }

    /**
     * Only AuthSdk requests can match; every other variant returns false whatever the url.
     */
    fun matches(url: String, variant: SlothRequest): Boolean {
        return when (variant) {
            is AuthSdk -> isAuthUrl(url)
            else -> false
        }
    }

    private companion object
}
