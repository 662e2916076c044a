package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * The social network a social account on the account chooser signed in through; the row's
 * subtitle names it (TV1001 has no name of its own there).
 */
enum class SocialProvider {
    VKONTAKTE,
    FACEBOOK,
    TWITTER,
    ODNOKLASSNIKI,
    MAILRU,
    GOOGLE,
    ESIA,
    TV1001,
}
