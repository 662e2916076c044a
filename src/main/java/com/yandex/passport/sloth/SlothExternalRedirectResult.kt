/*
 * A result that holds a redirect URL, whose equality, hash and printed form go through UrlUtils
 * and so can differ from those of the plain string.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

internal class SlothExternalRedirectResult(val url: String) : SlothResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalRedirectResult) return false

        return UrlUtils.urlEquals(url, other.url)
    }

    override fun hashCode(): Int {
        return UrlUtils.urlHashCode(url)
    }

    override fun toString(): String {
        return "SlothExternalRedirectResult(url=${UrlUtils.urlToString(url)})"
    }
}
