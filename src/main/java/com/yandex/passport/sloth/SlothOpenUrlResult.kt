/*
 * Holds a URL to open and its purpose string, with value equality over both fields.
 */
package com.yandex.passport.sloth

class SlothOpenUrlResult(
    val url: String,
    val purpose: String
) : SlothResult {

    override fun toString(): String {
        return "SlothOpenUrlResult(url=$url, purpose=$purpose)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothOpenUrlResult) return false

        if (url != other.url) return false
        if (purpose != other.purpose) return false

        return true
    }

    /**
     * Mixes both hashes as 31 * url + purpose, so results that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + purpose.hashCode()
        return result
    }
}
