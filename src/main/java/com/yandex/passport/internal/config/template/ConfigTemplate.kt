package com.yandex.passport.internal.config.template

import javax.inject.Inject

/**
 * Written from its callers (ConfigurationFactory, ConfigCoordinatorFactory): the template
 * the sign-in back-end's URLs are built on. Its base URL is a setting pointed at this machine.
 */
internal class ConfigTemplate @Inject constructor() {

    val baseUrl: String get() = SIGN_IN_BACKEND_BASE_URL

    /** The base URL with [path] under it; an empty path is the base URL itself. */
    fun url(path: String): String = if (path.isEmpty()) baseUrl else "${baseUrl.trimEnd('/')}/$path"

    companion object {
        /** The sign-in back-end every environment is served from (the stand-ins under stubs/ listen there). */
        const val SIGN_IN_BACKEND_BASE_URL = "http://localhost:8080"
    }
}
