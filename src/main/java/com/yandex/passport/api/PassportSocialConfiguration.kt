package com.yandex.passport.api

/** The social network or mail provider a sign-in goes through. */
enum class PassportSocialConfiguration {
    SOCIAL_VKONTAKTE,
    SOCIAL_FACEBOOK,
    SOCIAL_TWITTER,
    SOCIAL_ODNOKLASSNIKI,
    SOCIAL_MAILRU,
    SOCIAL_GOOGLE,
    SOCIAL_ESIA,
    SOCIAL_TV_1001,
    MAILISH_RAMBLER,
    MAILISH_OTHER,
}
