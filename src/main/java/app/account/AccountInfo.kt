package app.account

/**
 * Holds account details.
 *
 * [uid] is the user's unique identifier.
 * [token] is the authentication token, shown partially masked in [toString].
 */
data class AccountInfo(val uid: String, private val token: String) {

    override fun toString(): String {
        // Keeps the first four characters, e.g. "abcdef" becomes "abcd**"; tokens of four or fewer
        // characters are fully starred, and an empty token yields an empty string.
        val maskedToken = if (token.length > 4) {
            token.substring(0, 4) + "*".repeat(token.length - 4)
        } else {
            "*".repeat(token.length)
        }
        return "AccountInfo(uid='$uid', token='$maskedToken')"
    }
}
