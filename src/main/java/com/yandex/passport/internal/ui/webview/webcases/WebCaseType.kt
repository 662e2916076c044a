package com.yandex.passport.internal.ui.webview.webcases

/**
 * The flows the web-case screen can run; [WebCaseFactory] builds the case of each.
 */
enum class WebCaseType {
    WEB_LOGIN,
    MAIL_OAUTH,
    WEB_RESTORE_PASSWORD,
    SOCIAL_AUTH,
    NATIVE_SOCIAL_AUTH,
    BIND_SOCIAL_NATIVE,
    BIND_SOCIAL_WEB,
    WEB_SHOW_AUTH_CODE,
    WEB_EXTERNAL_ACTION,
    VIEW_LEGAL,
    CHANGE_PASSWORD,
    AUTH_ON_TV,
}
