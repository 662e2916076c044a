package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.AppConfigType
import com.yandex.passport.api.AudioDocumentPosition
import com.yandex.passport.api.IdentifierHintParams
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.MessageUidParams
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.TurboAuth
import com.yandex.passport.api.UidThemeParams
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.TurboAuthParams
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The sign-in flow's settings as the library keeps them: an immutable, parcelable copy of any
 * [LoginProperties2].
 */
@Parcelize
@ConsistentCopyVisibility
data class LoginProperties internal constructor(
    override val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    override val filter: Filter,
    val selectedUid: PassportUidImpl? = null,
    val loginHint: String? = null,
    override val source: String? = null,
    override val origin: String? = null,
    override val isShowBackButton: Boolean = false,
    override val isStandalone: Boolean = false,
    override val isWhiteLabelEnabled: Boolean = false,
    override val isAllowRegistration: Boolean = true,
    override val extras: Map<String, String>? = null,
    override val loginExtras: Map<String, String>? = null,
    val turboAuthParams: TurboAuthParams? = null,
    override val experiments: String? = null,
    override val socialConfiguration: PassportSocialConfiguration? = null,
    override val themeParams: @RawValue UidThemeParams? = null,
    override val messageParams: @RawValue MessageUidParams? = null,
    override val identifierHint: @RawValue IdentifierHintParams? = null,
    override val appConfigType: @RawValue AppConfigType? = null,
    override val position: @RawValue AudioDocumentPosition? = null,
    internal val visualProperties: VisualProperties = VisualProperties.default,
    /** The system account the flow was asked for by name (when no uid was given). */
    val accountName: String? = null,
    /** Whether the host prefers the sign-in in a web view, where one can run. */
    val preferAuthInWebView: Boolean = false,
    /** The HTTP headers the web sign-in screens add to their requests. */
    val extraHeaders: Map<String, String> = emptyMap(),
    /** Whether the flow registers a phone-only account. */
    val isPhonishRegistration: Boolean = false,
    /** The web sign-in's options, when the host gave them. */
    internal val webAmProperties: WebAmProperties? = null,
    /** Whether the web sign-in is forbidden for this flow (the native screens run instead). */
    val isWebAmForbidden: Boolean = false,
    /** The phone binding flow's settings, when this flow binds a phone. */
    internal val bindPhoneProperties: BindPhoneProperties? = null,
    /** Whether the login router already chose this flow's screen (set when it opens the bouncer). */
    val isRouted: Boolean = false,
) : LoginProperties2, Parcelable {

    override val uid: PassportUid? get() = selectedUid

    override val usernameHint: String? get() = loginHint

    override val turboAuth: TurboAuth? get() = turboAuthParams

    /** The login the flow starts with, when one was given. */
    val login: String? get() = loginHint

    fun toBundle(): Bundle = Bundle().also { it.putParcelable(KEY, this) }

    /**
     * Collects the values before [build]; starts empty, or from the properties it is given.
     */
    class Builder() : LoginProperties2.LoginPropertiesBuilder {
        override var theme: PassportTheme? = null
        override var themeParams: UidThemeParams? = null
        override var filter: AccountFilter? = null
        override var origin: String? = null
        override var source: String? = null
        override var usernameHint: String? = null
        override var isShowBackButton: Boolean = false
        override var messageParams: MessageUidParams? = null
        override var isStandalone: Boolean = false
        override var isWhiteLabelEnabled: Boolean = false
        override var isAllowRegistration: Boolean = true
        override var extras: Map<String, String>? = null
        override var loginExtras: Map<String, String>? = null
        override var turboAuth: TurboAuth? = null
        override var uid: PassportUid? = null
        override var identifierHint: IdentifierHintParams? = null
        override var appConfigType: AppConfigType? = null
        override var experiments: String? = null
        override var socialConfiguration: PassportSocialConfiguration? = null
        override var position: AudioDocumentPosition? = null
        internal var visualProperties: VisualProperties = VisualProperties.default
        var accountName: String? = null
        var preferAuthInWebView: Boolean = false
        var extraHeaders: Map<String, String> = emptyMap()
        var isPhonishRegistration: Boolean = false
        internal var webAmProperties: WebAmProperties? = null
        var isWebAmForbidden: Boolean = false
        internal var bindPhoneProperties: BindPhoneProperties? = null
        var isRouted: Boolean = false

        constructor(properties: LoginProperties2?) : this() {
            copyFrom(properties)
        }

        /** Takes every value of [properties]; null leaves the builder as it is. */
        fun copyFrom(properties: LoginProperties2?): Builder = apply {
            if (properties == null) return@apply
            theme = properties.theme
            themeParams = properties.themeParams
            filter = properties.filter
            origin = properties.origin
            source = properties.source
            usernameHint = properties.usernameHint
            isShowBackButton = properties.isShowBackButton
            messageParams = properties.messageParams
            isStandalone = properties.isStandalone
            isWhiteLabelEnabled = properties.isWhiteLabelEnabled
            isAllowRegistration = properties.isAllowRegistration
            extras = properties.extras
            loginExtras = properties.loginExtras
            turboAuth = properties.turboAuth
            uid = properties.uid
            identifierHint = properties.identifierHint
            appConfigType = properties.appConfigType
            experiments = properties.experiments
            socialConfiguration = properties.socialConfiguration
            position = properties.position
            if (properties is LoginProperties) {
                visualProperties = properties.visualProperties
                accountName = properties.accountName
                preferAuthInWebView = properties.preferAuthInWebView
                extraHeaders = properties.extraHeaders
                isPhonishRegistration = properties.isPhonishRegistration
                webAmProperties = properties.webAmProperties
                isWebAmForbidden = properties.isWebAmForbidden
                bindPhoneProperties = properties.bindPhoneProperties
                isRouted = properties.isRouted
            }
        }

        fun setSource(source: String?): Builder = apply { this.source = source }

        fun setLoginHint(loginHint: String?): Builder = apply { usernameHint = loginHint }

        /** The login suggested to the user is the flow's login hint. */
        fun setSuggestedLogin(login: String?): Builder = setLoginHint(login)

        fun setSocialConfiguration(configuration: PassportSocialConfiguration?): Builder =
            apply { socialConfiguration = configuration }

        fun setWebAmForbidden(forbidden: Boolean): Builder = apply { isWebAmForbidden = forbidden }

        /** A new builder already holds the defaults; callers name the step before setting their values. */
        fun setDefaults(): Builder = this

        fun selectAccount(uid: PassportUid?): Builder = apply { this.uid = uid }

        /** The login screen offers only the selected account: its "choose another account" button is hidden. */
        fun requireSelectedAccountOnly(): Builder =
            apply { visualProperties = visualProperties.copy(isChoosingAnotherAccountOnReloginButtonHidden = true) }

        override fun withTheme(theme: PassportTheme?): Builder = apply { this.theme = theme }

        override fun withFilter(filter: AccountFilter): Builder = apply { this.filter = filter }

        override fun withUid(uid: PassportUid): Builder = apply { this.uid = uid }

        override fun withTurboAuth(turboAuth: TurboAuth): Builder = apply { this.turboAuth = turboAuth }

        /** A filter must have been set: the flow cannot tell which accounts to offer without one. */
        override fun build(): LoginProperties = LoginProperties(
            theme = theme ?: PassportTheme.FOLLOW_SYSTEM,
            filter = Filter.from(checkNotNull(filter) { "You must set filter" }),
            selectedUid = uid?.let { PassportUidImpl.from(it) },
            loginHint = usernameHint,
            source = source,
            origin = origin,
            isShowBackButton = isShowBackButton,
            isStandalone = isStandalone,
            isWhiteLabelEnabled = isWhiteLabelEnabled,
            isAllowRegistration = isAllowRegistration,
            extras = extras,
            loginExtras = loginExtras,
            turboAuthParams = turboAuth?.let { it as? TurboAuthParams ?: TurboAuthParams(it) },
            experiments = experiments,
            socialConfiguration = socialConfiguration,
            themeParams = themeParams,
            messageParams = messageParams,
            identifierHint = identifierHint,
            appConfigType = appConfigType,
            position = position,
            visualProperties = visualProperties,
            accountName = accountName,
            preferAuthInWebView = preferAuthInWebView,
            extraHeaders = extraHeaders,
            isPhonishRegistration = isPhonishRegistration,
            webAmProperties = webAmProperties,
            isWebAmForbidden = isWebAmForbidden,
            bindPhoneProperties = bindPhoneProperties,
            isRouted = isRouted,
        )
    }

    companion object {
        private const val KEY = "passport-login-properties"

        /** Any [LoginProperties2] as this class; a LoginProperties is returned as is. */
        @JvmStatic
        fun from(properties: LoginProperties2): LoginProperties =
            properties as? LoginProperties ?: Builder(properties).build()

        @JvmStatic
        fun build(builder: LoginProperties2): LoginProperties = from(builder)

        @JvmStatic
        fun hasProperties(bundle: Bundle): Boolean = bundle.containsKey(KEY)

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginProperties {
            bundle.classLoader = LoginProperties::class.java.classLoader
            @Suppress("DEPRECATION")
            return checkNotNull(bundle.getParcelable(KEY)) { "Bundle has no LoginProperties" }
        }
    }
}
