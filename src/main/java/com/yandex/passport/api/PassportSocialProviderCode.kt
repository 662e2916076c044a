package com.yandex.passport.api

/**
 * The social network or mail provider of an account, with the short code the accounts store and
 * the analytics tables key on.
 */
enum class PassportSocialProviderCode(val codeString: String) {
    VKONTAKTE("vk"),
    FACEBOOK("fb"),
    TWITTER("tw"),
    ODNOKLASSNIKI("ok"),
    MAILRU("mr"),
    GOOGLE("gg"),
    MICROSOFT("ms"),
    YAHOO("yh"),
    RAMBLER("ra"),
    OTHER("other"),
}
