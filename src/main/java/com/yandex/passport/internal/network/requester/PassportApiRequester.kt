package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.network.NetworkRequest
import com.yandex.passport.common.network.RequestBuilder
import com.yandex.passport.common.network.RequestSteps
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.network.FrontendUrls
import okhttp3.Request

/**
 * Builds okhttp Request objects for the account API. Every request targets the profile URL that
 * FrontendUrls gives for the configured environment. Public methods only build requests and never
 * execute them.
 */
internal class PassportApiRequester(
    private val environment: Environment,
    private val baseUrlDispatcher: FrontendUrls,
) {
    private fun fillAnonymizedUserInfo(
        masterTokenValue: String,
        clientId: String,
        redirectUri: String,
        request: NetworkRequest,
    ) {
        request.path("/1/user_info/anonymized")
        // The master token goes in Ya-Consumer-Authorization with the OAuth scheme. Short info
        // instead uses the standard Authorization header, and bind-by-token uses Authorization
        // with Bearer.
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.param("client_id", clientId)
        request.param("redirect_uri", redirectUri)
    }

    private fun fillYandexLoginInfo(masterTokenValue: String, request: NetworkRequest) {
        request.path("/1/yandex_login/info")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.param("format", "jwt")
    }

    private fun fillAccountInfo(
        masterTokenValue: String,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean,
        request: NetworkRequest,
    ) {
        request.path("/1/bundle/account/")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.param("need_display_name_variants", needDisplayNameVariants.toString())
        request.param("need_social_profiles", needSocialProfiles.toString())
    }

    private fun fillBindYandexByToken(
        parentMasterTokenValue: String,
        analyticalData: Map<String, String>,
        childMasterTokenValue: String,
        masterClientId: String,
        request: RequestBuilder,
    ) {
        request.path("/1/bind_yandex_by_token")
        // This is the only Bearer credential in the class, and it carries the parent token. The
        // child token is sent as the token form field.
        request.header("Authorization", "Bearer $parentMasterTokenValue")
        // The analytical map and the named fields share one form. Where the same key appears in
        // both, what is sent depends on how RequestBuilder handles repeated keys.
        request.formParams(analyticalData)
        request.formParam("token", childMasterTokenValue)
        request.formParam("client_id", masterClientId)
    }

    private fun fillExternalAuthByPassword(
        masterClientId: String,
        masterClientSecret: String,
        password: String,
        email: String,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.path("/1/external_auth_by_password")
        request.formParam("client_id", masterClientId)
        request.formParam("client_secret", masterClientSecret)
        request.formParam("password", password)
        request.formParam("email", email)
        request.formParams(analyticalData)
    }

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
        request.path("/1/external_auth_by_password_ex")
        request.formParam("client_id", masterClientId)
        request.formParam("client_secret", masterClientSecret)
        request.formParams(analyticalData)
        request.formParam("imap_login", imapLogin)
        request.formParam("imap_password", imapPassword)
        request.formParam("imap_host", imapHost)
        request.formParam("imap_port", imapPort)
        // The SSL flags are sent as "yes" or "no". Other booleans in this class, such as
        // force_register, use "true" or "false".
        request.formParam("imap_ssl", if (imapSsl) "yes" else "no")
        // The SMTP fields are nullable and passed unchanged. Only the IMAP fields and email are
        // non-null here.
        request.formParam("smtp_login", smtpLogin)
        request.formParam("smtp_password", smtpPassword)
        request.formParam("smtp_host", smtpHost)
        request.formParam("smtp_port", smtpPort)
        request.formParam("smtp_ssl", if (smtpSsl) "yes" else "no")
        request.formParam("email", email)
    }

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
        request.path("/1/external_auth_by_external_token")
        request.formParam("client_id", masterClientId)
        request.formParam("client_secret", masterClientSecret)
        request.formParam("token", token)
        request.formParam("provider", provider)
        request.formParam("application", applicationId)
        request.formParam("scope", scope)
        request.formParams(analyticalData)
    }

    private fun fillMagicLinkCommit(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        trackId: String,
        language: String,
        secret: String,
        request: RequestBuilder,
    ) {
        request.path("/1/bundle/auth/password/multi_step/magic_link/commit/")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.formParams(analyticalData)
        request.formParam("track_id", trackId)
        request.formParam("language", language)
        request.formParam("secret", secret)
    }

    private fun fillMagicLinkInvalidate(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        trackId: String,
        request: RequestBuilder,
    ) {
        request.path("/1/bundle/auth/password/multi_step/magic_link/invalidate/")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.formParams(analyticalData)
        request.formParam("track_id", trackId)
    }

    private fun fillSmsCode(trackId: String, request: RequestBuilder) {
        request.path("/1/bundle/mobile/auth/sms_code/")
        request.formParam("track_id", trackId)
    }

    private fun fillTrackInit(
        masterTokenValue: String,
        analyticalData: Map<String, String>,
        request: RequestBuilder,
    ) {
        request.path("/1/bundle/track/init/")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        // Unlike the other POST builders, track init sends analyticalData as JSON parameters, not
        // form fields.
        request.jsonParams(analyticalData)
    }

    private fun fillPersonUpdate(
        masterTokenValue: String,
        profile: PersonProfile,
        trackId: String,
        request: RequestBuilder,
    ) {
        request.path("/1/bundle/account/person/")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        // The profile goes in as JSON parameters, while track_id is added with formParam on the
        // same builder.
        request.jsonParams(profile.toMap())
        request.formParam("track_id", trackId)
    }

    private fun fillShortInfo(
        masterTokenValue: String,
        ifNoneMatch: String?,
        analyticalData: Map<String, String>,
        request: NetworkRequest,
    ) {
        request.path("/1/bundle/account/short_info/")
        request.header("Authorization", "OAuth $masterTokenValue")
        // ifNoneMatch may be null. It is handed to header as is, so how a null is sent depends on
        // RequestBuilder.
        request.header("If-None-Match", ifNoneMatch)
        // The avatar size is fixed to islands-300 for every short info request.
        request.param("avatar_size", "islands-300")
        request.params(analyticalData)
    }

    private fun fillAuthorizeCommit(
        masterTokenValue: String,
        requestId: String,
        request: RequestBuilder,
    ) {
        request.path("/2/authorize/commit")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.formParam("request_id", requestId)
    }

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
        request.path("/2/bundle/mobile/start/")
        request.formParam("login", identifier)
        request.formParam("force_register", forceRegister.toString())
        request.formParam("is_phone_number", isPhoneNumber.toString())
        request.formParam("x_token_client_id", xTokenClientId)
        request.formParam("x_token_client_secret", xTokenClientSecret)
        request.formParam("client_id", clientId)
        request.formParam("client_secret", clientSecret)
        request.formParam("display_language", displayLanguage)
        // old_track_id is only added when a previous track id exists. The other nullable fields
        // are passed straight to formParam whatever their value.
        oldTrackId?.let { request.formParam("old_track_id", it) }
        request.formParams(analyticalData)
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
        request.path("/3/authorize/submit")
        request.header("Ya-Consumer-Authorization", "OAuth $masterTokenValue")
        request.formParam("client_id", clientId)
        request.formParam("language", language)
        request.formParam("response_type", responseType)
        request.formParam("fingerprint", fingerprint)
        request.formParam("app_id", appId)
        // formParamList adds requested_scopes once for each entry in scopes. An empty list adds no
        // requested_scopes entry.
        request.formParamList("requested_scopes", scopes)
        request.formParam("redirect_uri", redirectUri)
        request.formParams(analyticalData)
    }

    private fun fillEntrustToAccount(
        taskId: String,
        codeChallenge: String,
        masterTokenValue: String,
        request: RequestBuilder,
    ) {
        request.path("/1/authz_in_app/entrust_to_account/")
        request.formParam("task_id", taskId)
        // The value passed as codeChallenge is sent under the code_verifier key.
        request.formParam("code_verifier", codeChallenge)
        request.formParam("token", masterTokenValue)
    }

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
            // Arguments go in the order fillExternalAuthByPasswordEx declares them, which differs
            // from this method's own order: email moves to the end, after the SMTP fields. All are
            // Strings, so a swap would still compile and would send values under the wrong form
            // keys.
            fillExternalAuthByPasswordEx(
                masterClientId, masterClientSecret, analyticalData,
                imapLogin, imapPassword, imapHost, imapPort, imapSsl,
                smtpLogin, smtpPassword, smtpHost, smtpPort, smtpSsl, email,
                it
            )
        }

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
            // Arguments follow the fill method's order, so provider comes before applicationId,
            // the reverse of this method's parameters. Both are Strings, so a swap compiles
            // silently.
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
            // The master client pair is passed as the x_token_client_id and x_token_client_secret
            // fields, while clientId and clientSecret fill client_id and client_secret. The
            // language argument becomes display_language.
            fillMobileStart(
                identifier, forceRegister, isPhoneNumber,
                masterClientId, masterClientSecret,
                clientId, clientSecret, language, oldTrackId, analyticalData,
                it
            )
        }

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
     * GET builders receive NetworkRequest, so they only set query params and headers. POST
     * builders receive RequestBuilder, which adds form and JSON bodies.
     */
    private fun executeGet(block: (NetworkRequest) -> Unit): Request =
        createRequester().get { block(this) }

    private fun executePost(block: (RequestBuilder) -> Unit): Request =
        createRequester().post { block(this) }

    /**
     * A new RequestSteps is made for every call, so no state carries over between requests. The
     * second argument to getProfileUrl is always 0L.
     */
    private fun createRequester(): RequestSteps =
        RequestSteps(baseUrlDispatcher.getProfileUrl(environment, 0L))
}
