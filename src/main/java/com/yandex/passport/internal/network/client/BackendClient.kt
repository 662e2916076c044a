/*
 * Wraps calls to the account backend: each public method asks PassportApiRequester to build an
 * OkHttp Request, then hands it to execute together with a ResponseParser function that turns the
 * Response into the method's result. Most requests carry the master token value, the app's
 * encrypted id and secret from masterCredentials, and analytics parameters built from the app
 * version and id. The class keeps no mutable state between calls. Each request is built once,
 * before execute runs, so every retry re-sends the same Request, with analytics parameters loaded
 * once.
 */
package com.yandex.passport.internal.network.client

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.ExtAuthCredits
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.requester.PassportApiRequester
import com.yandex.passport.internal.network.response.AccountInfoResult
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.LoginResult2
import com.yandex.passport.internal.network.response.LoginSdkResult
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class BackendClient(
    private val okHttpClient: OkHttpClient,
    private val backendRequester: PassportApiRequester,
    private val masterCredentials: EncryptedCredentials,
    private val backendParser: ResponseParser,
    private val backendReporter: AnalyticsTracker,
    private val analyticsHelper: AnalyticsParams,
    private val contextUtils: LocaleInfo,
    private val applicationDetailsProvider: AppInfo2,
) {

    // Retries up to three attempts when the error message marks the failure as retryable.
    private fun <T> execute(request: Request, function: (Response) -> T): T {
        // Counts failed attempts, raised before the retryable check. A trace: attempts one and two
        // fail retryably and loop again, and the third failure is reported, paused and then
        // rethrown.
        var retryCount = 0
        while (true) {
            try {
                // Runs the call synchronously through the Firebase Performance wrapper, which
                // blocks the calling thread until the response arrives. Exceptions other than
                // ApiException, such as an IOException from here, are not caught and leave on the
                // first attempt.
                val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                // The parser runs inside the try, so an ApiException thrown while parsing also
                // causes the whole request to be sent again.
                return function(response)
            } catch (e: ApiException) {
                retryCount++

                if (!ErrorMessageFormatter.isRetryable(e.message)) {
                    throw e
                }

                backendReporter.onRetry(e)
                // A fixed 300 ms pause before each next attempt, with no growth between attempts.
                Thread.sleep(300)
                if (retryCount >= 3) {
                    throw e
                }
            }
        }
    }

    /**
     * The UI language comes from contextUtils rather than from the caller, and checkAuthPassed
     * decides both the result and any failure.
     */
    fun commitMultistepMagicLink(
        masterToken: MasterToken,
        trackId: String,
        secret: String
    ) = execute(
        backendRequester.commitMagicLink(
            masterToken.requireValue(),
            trackId,
            contextUtils.uiLanguage,
            secret,
            analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
        ),
        backendParser::checkAuthPassed
    )

    /**
     * Sends no analytics parameters, unlike most requests here, and leaves the parsing to
     * parseLoginSdkResult.
     */
    fun requestLoginSdkToken(masterToken: MasterToken, requestId: String): LoginSdkResult = execute(
        backendRequester.commitAuthorize(masterToken.requireValue(), requestId),
        backendParser::parseLoginSdkResult
    )

    @Throws(java.io.IOException::class, org.json.JSONException::class, InvalidTokenException::class, ApiException::class)
    fun createLinkage(parentMasterToken: MasterToken, childMasterToken: MasterToken) =
        execute(
            backendRequester.bindYandexByToken(
                parentMasterToken.requireValue(),
                childMasterToken.requireValue(),
                masterCredentials.encryptedId,
                analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
            ),
            ResponseParser::verifyStatusOk
        )

    /**
     * ResponseParser::parseTrackId is referenced through the class, not through the
     * backendParser instance.
     */
    fun getTrackWithUid(masterToken: MasterToken): String = execute(
        backendRequester.initTrack(
            masterToken.requireValue(),
            analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
        ),
        ResponseParser::parseTrackId
    )

    /**
     * Success or failure is settled by checkStatusOrThrow on the backend status.
     */
    fun invalidateMultistepMagicLink(masterToken: MasterToken, trackId: String) =
        execute(
            backendRequester.invalidateMagicLink(
                masterToken.requireValue(),
                trackId,
                analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
            ),
            backendParser::checkStatusOrThrow
        )

    /**
     * The Boolean comes from checkSuccess, and the parameters go to entrustToAccount in a
     * different order from the one they are declared in here.
     */
    fun bindApplicationFinish(
        taskId: String,
        codeChallenge: String,
        masterToken: MasterToken
    ): Boolean = execute(
        backendRequester.entrustToAccount(taskId, codeChallenge, masterToken.requireValue()),
        backendParser::checkSuccess
    )

    /**
     * The JWT is read by parseJwtNoBody rather than by the parseJwtToken used for the OAuth path
     * below.
     */
    fun getAnonymizedUserToken(
        masterToken: MasterToken,
        clientId: String,
        redirectUri: String
    ): JwtToken = execute(
        backendRequester.getAnonymousUserInfo(masterToken.requireValue(), clientId, redirectUri),
        backendParser::parseJwtNoBody
    )

    /**
     * The PKCE values and state are nullable and are passed on as given, and the language is
     * chosen by the caller rather than taken from contextUtils.
     */
    fun getExternalApplicationPermissions(
        masterToken: MasterToken,
        clientId: String,
        scopes: List<String>,
        language: String,
        responseType: String,
        codeChallenge: String?,
        codeChallengeMethod: String?,
        state: String?,
    ): ExternalApplicationPermissionsResult = execute(
        backendRequester.submitAuthorize(
            masterToken.requireValue(),
            clientId,
            scopes,
            language,
            responseType,
            codeChallenge,
            codeChallengeMethod,
            state,
            analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId()),
        ),
        backendParser::parseExternalPermissions
    )

    /**
     * Takes a raw OAuth string instead of a MasterToken and sends no app credentials or analytics
     * parameters.
     */
    fun getJwtTokenByOauth(oauthToken: String): JwtToken {
        return execute(
            backendRequester.getYandexLoginInfo(oauthToken),
            backendParser::parseJwtToken
        )
    }

    /**
     * Authenticates with the app's encrypted id and secret plus the user's email and password, and
     * the response yields a new master token.
     */
    fun loginWithPassword(email: String, password: String): MasterToken {
        return execute(
            backendRequester.externalAuthByPassword(
                masterCredentials.encryptedId,
                masterCredentials.encryptedSecret,
                email,
                password,
                analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
            ),
            ResponseParser::parseMasterToken
        )
    }

    /**
     * The analytics parameters come before the email here, unlike in loginWithPassword, because
     * the requester takes its arguments by position. The IMAP and SMTP fields are copied in that
     * same fixed order.
     */
    fun loginByExtAuth(extAuthCredits: ExtAuthCredits): MasterToken {
        return execute(
            backendRequester.externalAuthByPasswordEx(
                masterCredentials.encryptedId,
                masterCredentials.encryptedSecret,
                analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId()),
                extAuthCredits.email,
                extAuthCredits.imapLogin,
                extAuthCredits.imapPassword,
                extAuthCredits.imapHost,
                extAuthCredits.imapPort,
                extAuthCredits.isImapSsl,
                extAuthCredits.smtpLogin,
                extAuthCredits.smtpPassword,
                extAuthCredits.smtpHost,
                extAuthCredits.smtpPort,
                extAuthCredits.isSmtpSsl
            ),
            ResponseParser::parseMasterToken
        )
    }

    /**
     * The login may be null, and the response goes through parseMasterTokenResponse rather than
     * parseMasterToken.
     */
    fun loginBySocialToken(
        socialTokenValue: String,
        applicationId: String,
        provider: String,
        login: String?
    ): MasterToken = execute(
        backendRequester.externalAuthByExternalToken(
            masterCredentials.encryptedId,
            masterCredentials.encryptedSecret,
            socialTokenValue,
            applicationId,
            provider,
            login,
            analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
        ),
        ResponseParser::parseMasterTokenResponse
    )

    /**
     * A lambda is used because parseTokenResult needs the trackId and clientId besides the
     * response. The request itself carries only the track id.
     */
    fun fetchAuthorizationResult(trackId: String, clientId: String): LoginResult2 =
        execute(backendRequester.getTokenByTrackId(trackId)) { response: Response ->
            backendParser.parseTokenResult(response, trackId, clientId)
        }

    /**
     * The two flags are passed straight to getAccountInfo, and no analytics parameters are sent.
     */
    fun getPersonProfile(
        masterToken: MasterToken,
        withSafeCompletion: Boolean,
        withCommunicationMethods: Boolean
    ): PersonProfile = execute(
        backendRequester.getAccountInfo(masterToken.requireValue(), withSafeCompletion, withCommunicationMethods),
        ResponseParser::parsePersonProfile
    )

    /**
     * Calls fetchUserInfo with a null login and throws a RuntimeException with no message when the
     * parser yields null.
     */
    fun getUserInfo(masterToken: MasterToken): UserInfo = fetchUserInfo(masterToken, null)
        ?: throw RuntimeException()

    /**
     * Returns whatever parseUserInfo yields, so null reaches the caller unchanged. Passing a login
     * is optional.
     */
    fun fetchUserInfo(masterToken: MasterToken, login: String?): UserInfo? {
        return execute(
            backendRequester.getShortInfo(
                masterToken.requireValue(),
                login,
                analyticsHelper.loadParams(applicationDetailsProvider.getApplicationVersion(), applicationDetailsProvider.getApplicationId())
            ),
            backendParser::parseUserInfo
        )
    }

    /**
     * Unlike the other calls, this one passes the caller's version and applicationId to
     * loadParams, so either may be null.
     */
    fun startAuthorization(
        identifier: String,
        allowRegistration: Boolean,
        allowUnregistered: Boolean,
        clientCredentials: ClientCredentials?,
        language: String,
        version: String?,
        applicationId: String?,
        clientId: String?
    ): AccountInfoResult {
        // When clientCredentials is null, both of its encrypted fields are sent as null, while the
        // app's own credentials are always included.
        return execute(
            backendRequester.startMobileAuth(
                masterCredentials.encryptedId,
                masterCredentials.encryptedSecret,
                clientCredentials?.encryptedId,
                clientCredentials?.encryptedSecret,
                identifier,
                allowRegistration,
                allowUnregistered,
                analyticsHelper.loadParams(version, applicationId),
                language,
                clientId
            ),
            backendParser::parseAuthStartResponse
        )
    }

    /**
     * The track id is sent along with the token and the profile, and verifyStatusOk checks the
     * backend status.
     */
    fun updatePersonProfile(
        trackId: String,
        masterToken: MasterToken,
        profile: PersonProfile
    ) = execute(
        backendRequester.updatePersonProfile(trackId, masterToken.requireValue(), profile),
        ResponseParser::verifyStatusOk
    )

    /**
     * Declares no members.
     */
    private companion object
}
