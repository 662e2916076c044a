/*
 * Declares one nested enum per screen name, each a fixed set of constants that all implement
 * ScreenSuccessMessage, so code typed against that interface accepts a constant from any of them.
 * The outer class holds no state or methods and only groups the enums. The same constant names
 * recur across enums, yet each is a separate value of its own enum type.
 */
package com.yandex.passport.internal.analytics

/**
 * Nested enums are static, so they are reached as
 * DomikScreenSuccessMessages.Identifier.authSuccess without creating an instance of this class.
 */
internal class DomikScreenSuccessMessages {

    /**
     * Constant names are lowerCamelCase, so name() returns strings such as "suggestionIsEmpty"
     * exactly as written, and renaming a constant changes that string.
     */
    internal enum class AccountSuggest : ScreenSuccessMessage {
        suggestionIsEmpty,
        notMyAccount,
        suggestionSelected,
        successNeoPhonishAuth,
        smsSent
    }

    /**
     * The trailing comma after the last entry is allowed by Kotlin and adds no entry, so this enum
     * still has three constants.
     */
    internal enum class AuthBySms : ScreenSuccessMessage {
        smsSendingSuccess,
        phoneIsConfirmed,
        authSuccessBySms,
    }

    /**
     * The semicolon only closes the entry list, and no members follow it, so it changes nothing
     * about the three constants.
     */
    internal enum class BindPhoneNumber : ScreenSuccessMessage {
        phoneConfirmed,
        relogin,
        smsSent;
    }

    internal enum class BindPhoneSms : ScreenSuccessMessage {
        relogin,
        phoneConfirmed,
        successBind;
    }

    internal enum class CallConfirm : ScreenSuccessMessage {
        smsSent,
        username,
        successPhonishAuth;
    }

    internal enum class Captcha : ScreenSuccessMessage {
        totpRequired,
        authSuccess;
    }

    internal enum class ChooseLogin : ScreenSuccessMessage {
        loginChosen;
    }

    internal enum class ChoosePassword : ScreenSuccessMessage {
        regSuccess;
    }

    internal enum class Credentials : ScreenSuccessMessage {
        regSuccess;
    }

    internal enum class ExternalAction : ScreenSuccessMessage {
        authSuccess;
    }

    /**
     * ordinal() follows declaration order: authSuccess is 0 and restoreLogin is 13. Inserting or
     * reordering entries shifts the ordinal of every later constant.
     */
    internal enum class Identifier : ScreenSuccessMessage {
        authSuccess,
        captchaRequired,
        totpRequired,
        passwordWithError,
        registrationPhoneConfirmed,
        registrationSmsSent,
        registrationCallRequested,
        password,
        liteRegistration,
        magicLinkSent,
        social,
        phone,
        registration,
        restoreLogin
    }

    internal enum class LiteAccountApplinkLanding : ScreenSuccessMessage {
        regRequired,
        authSuccess,
        regSuccess;
    }

    internal enum class LiteAccountIntro : ScreenSuccessMessage {
        magicLinkSent
    }

    internal enum class LiteAccountMessageSent : ScreenSuccessMessage {
        magicLinkReceived
    }

    internal enum class LiteAccountRegistration : ScreenSuccessMessage {
        password,
        magicLinkSent
    }

    internal enum class LiteRegPassword : ScreenSuccessMessage {
        regSuccess;
    }

    internal enum class LiteRegPhone : ScreenSuccessMessage {
        phoneConfirmed,
        smsSent,
        regSuccess;
    }

    internal enum class LiteRegSmsCode : ScreenSuccessMessage {
        phoneConfirmed,
        regSuccess;
    }

    internal enum class LiteRegUsername : ScreenSuccessMessage {
        usernameInput,
        regSuccess;
    }

    internal enum class NeoPhonishAuthSms : ScreenSuccessMessage {
        successNeoPhonishAuth;
    }

    internal enum class NeoPhonishRegLegal : ScreenSuccessMessage {
        successNeoPhonishReg;
    }

    /**
     * Names such as authSuccess and magicLinkSent also appear in other enums here, but
     * Password.authSuccess and Identifier.authSuccess are different values, and only their name()
     * strings match.
     */
    internal enum class Password : ScreenSuccessMessage {
        authSuccessByCookie,
        authSuccess,
        captchaRequired,
        totpRequired,
        accountNotFound,
        liteRegistration,
        magicLinkSent,
        otherAccount
    }

    internal enum class Phone : ScreenSuccessMessage {
        liteReg,
        phoneConfirmed,
        smsSent,
        callRequested,
        portalAuth;
    }

    internal enum class Relogin : ScreenSuccessMessage {
        password,
        accountNotFound,
        liteRegistration,
        error,
        magicLinkSent,
        smsSendingSuccess
    }

    internal enum class SmsCode : ScreenSuccessMessage {
        username,
        successPhonishAuth;
    }

    internal enum class SocialRegChooseLogin : ScreenSuccessMessage {
        regSuccess,
        password;
    }

    internal enum class SocialRegChoosePassword : ScreenSuccessMessage {
        regSuccess;
    }

    /**
     * skip occurs in four SocialReg enums, and in each it is a separate constant of that enum.
     */
    internal enum class SocialRegCredentials : ScreenSuccessMessage {
        regSuccess,
        skip;
    }

    internal enum class SocialRegPhone : ScreenSuccessMessage {
        regSuccess,
        phoneConfirmed,
        smsSent,
        skip;
    }

    internal enum class SocialRegSmsCode : ScreenSuccessMessage {
        phoneConfirmed,
        skip;
    }

    internal enum class SocialRegUsername : ScreenSuccessMessage {
        login,
        skip;
    }

    internal enum class Totp : ScreenSuccessMessage {
        authSuccess;
    }

    /**
     * valueOf matches only exact, case-sensitive names such as "authSmsSendingSuccess" and throws
     * IllegalArgumentException for any other string.
     */
    internal enum class TurboAuth : ScreenSuccessMessage {
        authSmsSendingSuccess,
        regSmsSendingSuccess,
        magicLinkSent,
        password,
        liteRegistration,
        registration
    }

    /**
     * The blank lines between entries are only spacing, and the order still sets the ordinals from
     * suggestionRequested 0 to smsSent 3.
     */
    internal enum class Username : ScreenSuccessMessage {
        suggestionRequested,

        successPhonishAuth,

        successNeoPhonishAuth,

        smsSent;
    }
}
