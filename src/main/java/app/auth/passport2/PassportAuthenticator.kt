/*
 * Wraps the Passport API to set a token, build a login intent, read the signed-in uid from the
 * result intent, and make a function that fetches a token for a uid. pickFilter maps the
 * skipDMAConsent flag to one filter value, which is used both for the login account filter and for
 * the uid passed to getToken. Each method builds its own Passport API from the given context,
 * while the token fetcher builds one and keeps it.
 */
package app.auth.passport2

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.LoginProperties
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.TurboAuth
import com.yandex.passport.api.exception.MasterTokenMissingException

class PassportAuthenticator : AuthenticatorContract {

    override fun setAccessToken(context: Context, token: String) {
        Passport.createPassportApi(context).setToken(token)
    }

    override fun createLoginIntent(
        context: Context,
        clientId: String?,
        clientSecret: String?,
        appId: String?,
        loginHint: String?,
        skipDMAConsent: Boolean
    ): Intent {
        // The filter chosen by pickFilter decides which accounts the login flow offers.
        val accountFilter = AccountFilter.AccountFilterBuilder.create()
            .setFilterValue(pickFilter(skipDMAConsent))
            .build()
        val loginProperties = LoginProperties.LoginPropertiesBuilder.create()
            .setTurboAuth(
                TurboAuth.create(
                    clientId, clientSecret, appId, loginHint
                )
            )
            .setFilter(accountFilter)
            .build()
        return Passport.createPassportApi(context).createLoginIntent(context, loginProperties)
    }

    override fun createTokenFetcher(
        context: Context,
        skipDMAConsent: Boolean
    ): (Long, AuthCredentials) -> String {
        // Built once and captured by the lambda, so every call of the returned function reuses
        // this API instance.
        val passportApi = Passport.createPassportApi(context)
        return { uid: Long, credentials: AuthCredentials ->
            val passportUid: PassportUid =
                PassportUid.FACTORY.create(pickFilter(skipDMAConsent), uid)

            val passportCredentials = PassportCredentials.create(
                credentials.clientID, credentials.clientSecret
            )
            // A missing master token is rethrown as PassportException with the same message; any
            // other exception passes through unchanged.
            try {
                passportApi.getToken(passportUid, passportCredentials).value
            } catch (e: MasterTokenMissingException) {
                throw PassportException(e.message)
            }
        }
    }

    /**
     * Returns the uid as a raw Long, the same form the token fetcher takes.
     */
    override fun getUidFromIntent(loginIntent: Intent): Long =
        PassportLoginResult.fromIntent(loginIntent).uid.value

    /**
     * The !! throws NullPointerException if the chosen Passport constant is null.
     */
    private fun pickFilter(skipDMAConsent: Boolean): IntValue =
        (if (skipDMAConsent) Passport.DMA_CONSENT_SKIPPED_FILTER else Passport.DEFAULT_FILTER)!!
}
