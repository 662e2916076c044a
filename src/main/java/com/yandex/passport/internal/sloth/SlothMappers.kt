/*
 * Converts values between passport's types and the sloth module's types in both directions. Login
 * settings, cookies, themes, account types and registration types go into sloth, and sloth's auth
 * results, failures and login actions come back as LoginResult2. The enum mappings are when
 * expressions with no else, so adding a constant on the source side stops compilation until a
 * branch is added. Account conversion relies on an unchecked cast to ModernAccount.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.account.toPassportEnvironmentImpl
import com.yandex.passport.internal.account.toPassportUidImpl
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.internal.ui.domik.webam.WebAmRegistrationType
import com.yandex.passport.sloth.SlothAuthResult
import com.yandex.passport.sloth.SlothFailure
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothLoginAction
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

import java.util.EnumSet

/**
 * A null source becomes the text "null". Account types are collected into an EnumSet, so
 * duplicates collapse: a filter of [LITE, LITE] yields the one-element set {LITE}. An empty filter
 * gives an empty set, which noneOf allows.
 */
internal fun toSlothLoginProperties(properties: PassportPropertiesImpl, loginProperties: LoginProperties): SlothLoginProperties = SlothLoginProperties(
    source = loginProperties.source ?: "null",
    isSocialAuthorizationEnabled = loginProperties.visualProperties.isSocialAuthorizationEnabled,
    isNoReturnToHost = loginProperties.visualProperties.isNoReturnToHost,
    // The passkey settings are read, yet this flag is always off.
    isEnable2fa = false,
    additionalActionRequest = null,
    theme = loginProperties.theme.toSlothTheme(),
    supportedAccountTypes = loginProperties.filter.accountTypes.map { it.toSlothAccountType() }.toCollection(EnumSet.noneOf(SlothAccountType::class.java)),
    isLoginFlow = false,
    origin = loginProperties.origin,
)

/**
 * Unchecked cast: the receiver must be a ModernAccount, or a ClassCastException is thrown.
 */
fun CommonAccount.toModernAccount(): ModernAccount = this as ModernAccount

fun SlothFailure.toPassportErrorResult(): LoginResult2 = LoginResult2.FailedWithException(
    PassportHostProcessedException.fromErrors(this.errors)
)

/**
 * Throws through toModernAccount if the sloth account is not a ModernAccount.
 * additionalActionResponse is wrapped only when it is non-null and stays null otherwise.
 */
fun SlothAuthResult.toPassportAuthResult(): LoginResult2 {
    val uid = this.uid.toPassportUidImpl()
    val account = this.account.toPassportAccountImpl()
    val loginAction = this.loginAction.toPassportLoginAction()
    val additionalAction = additionalActionResponse?.let { AdditionalActionResponse(it) }
    return LoginResult2.LoggedIn(
        uid = uid,
        passportAccount = account,
        loginAction = loginAction,
        additionalActionResponse = additionalAction,
    )
}

/**
 * The result depends only on itAlreadyConvertedToWebAm, so a null receiver maps the same way as
 * any other.
 */
internal fun WebAmProperties?.toCommonWebProperties(itAlreadyConvertedToWebAm: Boolean): CommonWebProperties =
    CommonWebProperties.from(
        // WebAmProperties carries no isWebAmEnabled, screen or isCustomScreenEnabled: they stay unset.
        null,
        null,
        null,
        itAlreadyConvertedToWebAm,
    )

/**
 * Only the environment is converted; returnUrl and the cookie list are passed on as they are.
 */
internal fun SlothCookie.toCookie(): Cookie = Cookie(
    environment = environment.toPassportEnvironmentImpl(),
    returnUrl = returnUrl,
    contentList = cookies
)

/**
 * Uses the same unchecked cast as toModernAccount, so a receiver that is not a ModernAccount fails
 * here too.
 */
fun CommonAccount.toPassportAccountImpl(): PassportAccountImpl = this.toModernAccount().toPassportAccount()

/**
 * One-to-one: each sloth login action maps to the passport constant of the same name.
 */
fun SlothLoginAction.toPassportLoginAction(): PassportLoginAction {
    return when (this) {
        SlothLoginAction.EMPTY -> PassportLoginAction.EMPTY
        SlothLoginAction.PASSWORD -> PassportLoginAction.PASSWORD
        SlothLoginAction.REGISTRATION -> PassportLoginAction.REGISTRATION
        SlothLoginAction.MAGIC_LINK -> PassportLoginAction.MAGIC_LINK
        SlothLoginAction.SMS -> PassportLoginAction.SMS
        SlothLoginAction.LOGIN_RESTORE -> PassportLoginAction.LOGIN_RESTORE
        SlothLoginAction.REG_NEO_PHONISH -> PassportLoginAction.REG_NEO_PHONISH
    }
}

/**
 * Maps each passport account type, UNDEFINED included, to its namesake; toSlothLoginProperties
 * applies it per element.
 */
fun PassportAccountType.toSlothAccountType(): SlothAccountType {
    return when (this) {
        PassportAccountType.PORTAL -> SlothAccountType.PORTAL
        PassportAccountType.LITE -> SlothAccountType.LITE
        PassportAccountType.SOCIAL -> SlothAccountType.SOCIAL
        PassportAccountType.PDD -> SlothAccountType.PDD
        PassportAccountType.PHONISH -> SlothAccountType.PHONISH
        PassportAccountType.MAILISH -> SlothAccountType.MAILISH
        PassportAccountType.MUSIC_PHONISH -> SlothAccountType.MUSIC_PHONISH
        PassportAccountType.CHILDISH -> SlothAccountType.CHILDISH
        PassportAccountType.UNDEFINED -> SlothAccountType.UNDEFINED
    }
}

fun PassportTheme.toSlothTheme(): SlothTheme {
    return when (this) {
        // LIGHT_CUSTOM has no sloth counterpart and becomes plain LIGHT, so this mapping cannot be
        // reversed for that value.
        PassportTheme.LIGHT, PassportTheme.LIGHT_CUSTOM -> SlothTheme.LIGHT
        PassportTheme.DARK -> SlothTheme.DARK
        PassportTheme.FOLLOW_SYSTEM -> SlothTheme.FOLLOW_SYSTEM
    }
}

/**
 * Has the same target as toSlothTheme but starts from AppTheme, whose three values each map to
 * their namesake.
 */
fun AppTheme.toSlothAppTheme(): SlothTheme {
    return when (this) {
        AppTheme.LIGHT -> SlothTheme.LIGHT
        AppTheme.DARK -> SlothTheme.DARK
        AppTheme.FOLLOW_SYSTEM -> SlothTheme.FOLLOW_SYSTEM
    }
}

/**
 * SlothDependenciesFactory uses this to turn the resolved registration flag into the value
 * SlothFlags carries.
 */
fun WebAmRegistrationType.toSlothRegistrationType(): SlothRegistrationType {
    return when (this) {
        WebAmRegistrationType.Portal -> SlothRegistrationType.Portal
        WebAmRegistrationType.Neophonish -> SlothRegistrationType.Neophonish
        WebAmRegistrationType.Doregish -> SlothRegistrationType.Doregish
        WebAmRegistrationType.Nothing -> SlothRegistrationType.Nothing
    }
}
