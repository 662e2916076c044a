/*
 * Holds the access token, its type and its lifetime returned by authorization. Equality and
 * hashing cover all three fields, so two results with identical values compare equal and can serve
 * as map or set keys.
 */
package com.yandex.passport.sloth

/**
 * Result of authorization through Auth SDK.
 */
class SlothAuthSdkResult(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
) : SlothResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothAuthSdkResult) return false

        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (expiresIn != other.expiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in with the multiplier 31, giving a hash consistent with
        // equals.
        var result = accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlothAuthSdkResult(accessToken=$accessToken, tokenType=$tokenType, expiresIn=$expiresIn)"
    }
}
