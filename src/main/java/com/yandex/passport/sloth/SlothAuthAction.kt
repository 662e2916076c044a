/*
 * Lists the authentication actions the sloth flow can request: idle, failure with a tag, phone
 * number storage, social, relogin, account deletion and SAML SSO auth.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils

internal sealed interface SlothAuthAction {
    object Idle : SlothAuthAction

    data class Failed(
        val throwable: Throwable,
        val tag: String,
    ) : SlothAuthAction

    data class StorePhoneNumber(
        val number: String,
    ) : SlothAuthAction

    data class SocialAuth(
        val socialConfigRaw: String,
    ) : SlothAuthAction

    data class Relogin(
        val uid: Uid,
    ) : SlothAuthAction

    data class DeleteAccountAuth(
        val uid: Uid,
    ) : SlothAuthAction

    class SamlSsoAuth(
        val authUrl: String,
    ) : SlothAuthAction {

        /**
         * Equality, hashing and text all go through UrlUtils instead of the raw string, so
         * urlEquals and urlHashCode must agree for this class to work as a set or map key.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SamlSsoAuth) return false

            return UrlUtils.urlEquals(authUrl, other.authUrl)
        }

        override fun hashCode(): Int {
            return UrlUtils.urlHashCode(authUrl)
        }

        override fun toString(): String {
            return "SamlSsoAuth(authUrl=${UrlUtils.urlToString(authUrl)})"
        }
    }
}
