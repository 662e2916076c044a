/*
 * Holds a passport token with its validity flag; toString prints both fields.
 */
package auth

data class PassportToken(
    val passportToken: String,
    val isTokenValid: Boolean
) {
    override fun toString(): String {
        return "Token(passportToken=$passportToken, isTokenValid=$isTokenValid)"
    }
}
