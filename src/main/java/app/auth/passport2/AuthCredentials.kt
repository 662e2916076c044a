/*
 * Pairs a client ID with its secret; the token fetcher turns them into Passport credentials.
 */
package app.auth.passport2

data class AuthCredentials(
    val clientID: String,
    val clientSecret: String
)
