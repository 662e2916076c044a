package com.yandex.passport.api

/**
 * Settings of the web login screen: which of its fallbacks to the native screens are switched off,
 * the test id to run it under and whether cookies are cleared before authorization.
 */
interface WebAmParams {
    val ignoreUnsupportedLanguageFallback: Boolean
    val ignoreWebViewCrashFallback: Boolean
    val ignoreExperimentSettingsFallback: Boolean
    val ignoreBackToNativeFallback: Boolean
    val testId: String?
    val isClearCookiesBeforeAuthorization: Boolean
}
