/*
 * Builds okhttp3 Request objects for the account backend's HTTP endpoints. Each public method
 * picks GET or POST through executeGet or executePost. Those create a fresh RequestSteps rooted at
 * the profile URL for the configured environment and pass its builder to one private fill
 * function, which sets the path, any authorization header and the parameters. The class keeps no
 * mutable state, so calls may come in any order and each returned Request stands alone. GET
 * endpoints put their data in the query string, and POST endpoints use addParam entries or a JSON
 * body.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.network.RequestBuilder as NetworkRequest
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.RequestSteps
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.network.FrontendUrls
import okhttp3.Request
import org.json.JSONObject

/**
 * Only the two constructor values are kept, and both are read again on every request, so one
 * instance can build any number of requests.
 */
internal class PassportApiRequester(
    private val environment: Environment,
    private val baseUrlDispatcher: FrontendUrls,
) {
    /**
     * The master token goes in the Ya-Consumer-Authorization header with an OAuth prefix, while
     * client_id and redirect_uri go in the query string and so become part of the URL.
     */
    private fun fillAnonymizedUserInfo(
        masterTokenValue: String,
        clientId: String,
        redirectUri: String,
        request: NetworkRequest,
    ) {
        request.setPath("/1/user_info/anonymized")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.addQueryParameter("client_id", clientId)
        request.addQueryParameter("redirect_uri", redirectUri)
    }

    /**
     * Only the master token varies between calls; the fixed format=jwt query parameter asks for
     * the JWT form.
     */
    private fun fillYandexLoginInfo(masterTokenValue: String, request: NetworkRequest) {
        request.setPath("/1/yandex_login/info")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.addQueryParameter("format", "jwt")
    }

    private fun fillAccountInfo(
        masterTokenValue: String,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean,
        request: NetworkRequest,
    ) {
        request.setPath("/1/bundle/account/")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        // Boolean.toString gives true or false, e.g.
        // need_display_name_variants=true&need_social_profiles=false.
        request.addQueryParameter("need_display_name_variants", needDisplayNameVariants.toString())
        request.addQueryParameter("need_social_profiles", needSocialProfiles.toString())
    }

    /**
     * The parent token goes in a standard Authorization header with a Bearer prefix, unlike the
     * Ya-Consumer-Authorization header used by most fill functions here, and the child token goes
     * as the token parameter.
     */
    private fun fillBindYandexByToken(
        parentMasterTokenValue: String,
        analyticalData: Map<String, String>,
        childMasterTokenValue: String,
        masterClientId: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/bind_yandex_by_token")
        request.addHeader("Authorization", "Bearer $parentMasterTokenValue")
        analyticalData.forEach(request::addParam)
        request.addParam("token", childMasterTokenValue)
        request.addParam("client_id", masterClientId)
    }

    /**
     * No authorization header is set; the master client credentials, password and email all travel
     * as POST parameters, followed by the analytics pairs.
     */
    private fun fillExternalAuthByPassword(
        masterClientId: String,
        masterClientSecret: String,
        password: String,
        email: String,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.setPath("/1/external_auth_by_password")
        request.addParam("client_id", masterClientId)
        request.addParam("client_secret", masterClientSecret)
        request.addParam("password", password)
        request.addParam("email", email)
        analyticalData.forEach(request::addParam)
    }

    /**
     * The IMAP fields are non-null, while the SMTP login, password, host and port may be null and
     * are handed to addParam as they are; both SSL flags are always sent.
     */
    private fun fillExternalAuthByPasswordEx(
        masterClientId: String,
        masterClientSecret: String,
        analyticalData: Map<String, String>,
        imapLogin: String,
        imapPassword: String,
        imapHost: String,
        imapPort: String,
        imapSsl: Boolean,
        smtpLogin: String?,
        smtpPassword: String?,
        smtpHost: String?,
        smtpPort: String?,
        smtpSsl: Boolean,
        email: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/external_auth_by_password_ex")
        request.addParam("client_id", masterClientId)
        request.addParam("client_secret", masterClientSecret)
        analyticalData.forEach(request::addParam)
        request.addParam("imap_login", imapLogin)
        request.addParam("imap_password", imapPassword)
        request.addParam("imap_host", imapHost)
        request.addParam("imap_port", imapPort)
        // Booleans here are encoded as yes or no rather than true or false, so imapSsl=true yields
        // imap_ssl=yes.
        request.addParam("imap_ssl", if (imapSsl) "yes" else "no")
        request.addParam("smtp_login", smtpLogin)
        request.addParam("smtp_password", smtpPassword)
        request.addParam("smtp_host", smtpHost)
        request.addParam("smtp_port", smtpPort)
        request.addParam("smtp_ssl", if (smtpSsl) "yes" else "no")
        request.addParam("email", email)
    }

    /**
     * The applicationId value is sent under the application key, and scope is the only nullable
     * value, passed to addParam unchanged.
     */
    private fun fillExternalAuthByExternalToken(
        masterClientId: String,
        masterClientSecret: String,
        token: String,
        provider: String,
        applicationId: String,
        scope: String?,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.setPath("/1/external_auth_by_external_token")
        request.addParam("client_id", masterClientId)
        request.addParam("client_secret", masterClientSecret)
        request.addParam("token", token)
        request.addParam("provider", provider)
        request.addParam("application", applicationId)
        request.addParam("scope", scope)
        analyticalData.forEach(request::addParam)
    }

    /**
     * The master token goes in the header, and track_id, language and secret are added after the
     * analytics pairs.
     */
    private fun fillMagicLinkCommit(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        trackId: String,
        language: String,
        secret: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/bundle/auth/password/multi_step/magic_link/commit/")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        analyticalData.forEach(request::addParam)
        request.addParam("track_id", trackId)
        request.addParam("language", language)
        request.addParam("secret", secret)
    }

    /**
     * Uses the same path family and header as the commit call, but sends only track_id besides the
     * analytics pairs, with no secret or language.
     */
    private fun fillMagicLinkInvalidate(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        trackId: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/bundle/auth/password/multi_step/magic_link/invalidate/")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        analyticalData.forEach(request::addParam)
        request.addParam("track_id", trackId)
    }

    /**
     * No authorization header is set; track_id is the only parameter.
     */
    private fun fillSmsCode(trackId: String, request: RequestBuilder) {
        request.setPath("/1/bundle/mobile/auth/sms_code/")
        request.addParam("track_id", trackId)
    }

    /** Written from its caller (BackendClient.fetchAuthorizationResult), in the form of the other mobile track calls. */
    private fun fillTokenByTrackId(trackId: String, request: RequestBuilder) {
        request.setPath("/1/bundle/mobile/auth/token/")
        request.addParam("track_id", trackId)
    }

    /**
     * The track is opened with a JSON body built from the analytics map instead of form
     * parameters, so an empty map gives the body {}.
     */
    private fun fillTrackInit(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.setPath("/1/bundle/track/init/")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.setJsonBody(JSONObject(analyticalData).toString())
    }

    /**
     * If profile.toMap() gives firstname=A and trackId is t1, the body holds firstname=A and
     * track_id=t1. A null map leaves only track_id, and because the pair is added last with plus,
     * it replaces any track_id already in the profile map.
     */
    private fun fillPersonUpdate(
        masterTokenValue: String,
        profile: PersonProfile,
        trackId: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/bundle/account/person/")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        // The profile goes in as JSON parameters, and track_id with them: a request with a body
        // sends no form fields.
        request.setJsonBody(JSONObject(profile.toMap().orEmpty() + ("track_id" to trackId)).toString())
    }

    /**
     * This is the only GET here that takes analytics: the pairs become query parameters next to
     * the fixed avatar_size=islands-300, and the token uses the plain Authorization header with an
     * OAuth prefix.
     */
    private fun fillShortInfo(
        masterTokenValue: String,
        ifNoneMatch: String?,
        analyticalData: Map<String, String>,
        request: NetworkRequest,
    ) {
        request.setPath("/1/bundle/account/short_info/")
        request.addHeader("Authorization", "OAuth $masterTokenValue")
        // If-None-Match is the standard HTTP conditional header, so a matching entity tag lets the
        // server answer without a body; the nullable value goes to addHeader unchanged.
        request.addHeader("If-None-Match", ifNoneMatch)
        request.addQueryParameter("avatar_size", "islands-300")
        analyticalData.forEach(request::addQueryParameter)
    }

    private fun fillAuthorizeCommit(
        masterTokenValue: String,
        requestId: String,
        request: RequestBuilder,
    ) {
        request.setPath("/2/authorize/commit")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.addParam("request_id", requestId)
    }

    /**
     * No token header is set. The x_token pair and the client pair are separate credentials that
     * arrive by position from startMobileAuth, so their order matters.
     */
    private fun fillMobileStart(
        identifier: String,
        forceRegister: Boolean,
        isPhoneNumber: Boolean,
        xTokenClientId: String?,
        xTokenClientSecret: String?,
        clientId: String?,
        clientSecret: String?,
        displayLanguage: String?,
        oldTrackId: String?,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.setPath("/2/bundle/mobile/start/")
        request.addParam("login", identifier)
        request.addParam("force_register", forceRegister.toString())
        request.addParam("is_phone_number", isPhoneNumber.toString())
        request.addParam("x_token_client_id", xTokenClientId)
        request.addParam("x_token_client_secret", xTokenClientSecret)
        request.addParam("client_id", clientId)
        request.addParam("client_secret", clientSecret)
        request.addParam("display_language", displayLanguage)
        // old_track_id is added only when non-null, so a null value leaves the key out instead of
        // reaching addParam.
        oldTrackId?.let { request.addParam("old_track_id", it) }
        analyticalData.forEach(request::addParam)
    }

    private fun fillAuthorizeSubmit(
        masterTokenValue: String,
        clientId: String,
        language: String,
        responseType: String,
        fingerprint: String?,
        appId: String?,
        scopes: List<String>,
        redirectUri: String?,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.setPath("/3/authorize/submit")
        request.addHeader("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.addParam("client_id", clientId)
        request.addParam("language", language)
        request.addParam("response_type", responseType)
        request.addParam("fingerprint", fingerprint)
        request.addParam("app_id", appId)
        // Each scope becomes its own requested_scopes entry: scopes [login:email, login:info]
        // gives two entries, and an empty list sends none.
        scopes.forEach { request.addParam("requested_scopes", it) }
        request.addParam("redirect_uri", redirectUri)
        analyticalData.forEach(request::addParam)
    }

    /**
     * The token travels as the token parameter instead of a header, and the codeChallenge argument
     * is sent under the code_verifier key.
     */
    private fun fillEntrustToAccount(
        taskId: String,
        codeChallenge: String,
        masterTokenValue: String,
        request: RequestBuilder,
    ) {
        request.setPath("/1/authz_in_app/entrust_to_account/")
        request.addParam("task_id", taskId)
        request.addParam("code_verifier", codeChallenge)
        request.addParam("token", masterTokenValue)
    }

    /**
     * Like every public method below, this only composes a Request through its fill function and
     * returns it.
     */
    fun getYandexLoginInfo(masterTokenValue: String): Request =
        executeGet { fillYandexLoginInfo(masterTokenValue, it) }

    fun getAccountInfo(
        masterTokenValue: String,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean,
    ): Request =
        executeGet { fillAccountInfo(masterTokenValue, needDisplayNameVariants, needSocialProfiles, it) }

    fun bindYandexByToken(
        parentMasterTokenValue: String,
        childMasterTokenValue: String,
        masterClientId: String,
        analyticalData: Map<String, String>,
    ): Request =
        executePost { fillBindYandexByToken(parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId, it) }

    /**
     * Email comes before password here but is passed to fillExternalAuthByPassword as password,
     * email to match that function. Both are positional Strings, so a swap would still compile.
     */
    fun externalAuthByPassword(
        masterClientId: String,
        masterClientSecret: String,
        email: String,
        password: String,
        analyticalData: Map<String, String>,
    ): Request =
        executePost { fillExternalAuthByPassword(masterClientId, masterClientSecret, password, email, analyticalData, it) }

    fun externalAuthByPasswordEx(
        masterClientId: String,
        masterClientSecret: String,
        analyticalData: Map<String, String>,
        email: String,
        imapLogin: String,
        imapPassword: String,
        imapHost: String,
        imapPort: String,
        imapSsl: Boolean,
        smtpLogin: String?,
        smtpPassword: String?,
        smtpHost: String?,
        smtpPort: String?,
        smtpSsl: Boolean,
    ): Request =
        executePost {
            fillExternalAuthByPasswordEx(
                masterClientId, masterClientSecret, analyticalData,
                imapLogin, imapPassword, imapHost, imapPort, imapSsl,
                smtpLogin, smtpPassword, smtpHost, smtpPort, smtpSsl, email,
                it
            )
        }

    /**
     * applicationId and provider change places on the way to the fill function, whose order is
     * token, provider, applicationId.
     */
    fun externalAuthByExternalToken(
        masterClientId: String,
        masterClientSecret: String,
        token: String,
        applicationId: String,
        provider: String,
        scope: String?,
        analyticalData: Map<String, String>,
    ): Request =
        executePost {
            fillExternalAuthByExternalToken(
                masterClientId, masterClientSecret,
                token, provider, applicationId, scope,
                analyticalData,
                it
            )
        }

    fun commitMagicLink(
        masterTokenValue: String,
        trackId: String,
        language: String,
        secret: String,
        analyticalData: Map<String, String>,
    ): Request =
        executePost { fillMagicLinkCommit(masterTokenValue, analyticalData, trackId, language, secret, it) }

    fun invalidateMagicLink(
        masterTokenValue: String,
        trackId: String,
        analyticalData: Map<String, String>,
    ): Request =
        executePost { fillMagicLinkInvalidate(masterTokenValue, analyticalData, trackId, it) }

    fun requestSmsCode(trackId: String): Request =
        executePost { fillSmsCode(trackId, it) }

    fun getTokenByTrackId(trackId: String): Request =
        executePost { fillTokenByTrackId(trackId, it) }

    fun initTrack(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
    ): Request =
        executePost { fillTrackInit(masterTokenValue, analyticalData, it) }

    fun updatePersonProfile(
        trackId: String,
        masterTokenValue: String,
        profile: PersonProfile,
    ): Request =
        executePost { fillPersonUpdate(masterTokenValue, profile, trackId, it) }

    fun getShortInfo(
        masterTokenValue: String,
        ifNoneMatch: String?,
        analyticalData: Map<String, String>,
    ): Request =
        executeGet { fillShortInfo(masterTokenValue, ifNoneMatch, analyticalData, it) }

    fun commitAuthorize(
        masterTokenValue: String,
        requestId: String,
    ): Request =
        executePost { fillAuthorizeCommit(masterTokenValue, requestId, it) }

    /**
     * masterClientId and masterClientSecret become x_token_client_id and x_token_client_secret,
     * language becomes display_language, and clientId and clientSecret keep their own keys.
     * fillMobileStart takes its arguments in a different order from this signature.
     */
    fun startMobileAuth(
        masterClientId: String,
        masterClientSecret: String,
        clientId: String?,
        clientSecret: String?,
        identifier: String,
        forceRegister: Boolean,
        isPhoneNumber: Boolean,
        analyticalData: Map<String, String>,
        language: String,
        oldTrackId: String?,
    ): Request =
        executePost {
            fillMobileStart(
                identifier, forceRegister, isPhoneNumber,
                masterClientId, masterClientSecret,
                clientId, clientSecret, language, oldTrackId, analyticalData,
                it
            )
        }

    /**
     * scopes is passed after appId to match fillAuthorizeSubmit, whose parameter order differs
     * from this signature.
     */
    fun submitAuthorize(
        masterTokenValue: String,
        clientId: String,
        scopes: List<String>,
        language: String,
        responseType: String,
        fingerprint: String?,
        appId: String?,
        redirectUri: String?,
        analyticalData: Map<String, String>,
    ): Request =
        executePost {
            fillAuthorizeSubmit(
                masterTokenValue, clientId, language, responseType, fingerprint, appId, scopes, redirectUri, analyticalData, it
            )
        }

    fun entrustToAccount(
        taskId: String,
        codeChallenge: String,
        masterTokenValue: String,
    ): Request =
        executePost { fillEntrustToAccount(taskId, codeChallenge, masterTokenValue, it) }

    fun getAnonymousUserInfo(
        masterTokenValue: String,
        clientId: String,
        redirectUri: String,
    ): Request =
        executeGet { fillAnonymizedUserInfo(masterTokenValue, clientId, redirectUri, it) }

    /**
     * NetworkRequest is only an import alias of RequestBuilder, so GET and POST fill functions
     * take the same builder, which RequestSteps exposes as this inside the lambda.
     */
    private fun executeGet(block: (NetworkRequest) -> Unit): Request =
        createRequester().get { block(this) }

    /**
     * Each fill function decides whether the POST carries addParam entries or a JSON body from
     * setJsonBody.
     */
    private fun executePost(block: (RequestBuilder) -> Unit): Request =
        createRequester().post { block(this) }

    /**
     * A new RequestSteps for each request keeps paths, headers and parameters from carrying over
     * between calls; the base URL comes from getProfileUrl with the configured environment and the
     * fixed argument 0L.
     */
    private fun createRequester(): RequestSteps =
        RequestSteps(baseUrlDispatcher.getProfileUrl(environment, 0L))
}
