package com.yandex.passport.internal.network

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.resources.ResourceProvider2
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.config.template.ConfigTemplate
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.properties.PropertiesStateHolder
import javax.inject.Inject

/**
 * Written from its callers (ConfigurationFactory, the network module's FrontendUrls binding): the
 * URLs of the sign-in back-end and its web pages. A URL the host overrides by name
 * (the properties' urlOverride) is taken as given; every other one is built on the one base URL
 * of [ConfigTemplate], for every environment and location (one back-end serves them all). The
 * roots the request builders add their own paths to (base, passport, profile) are the base URL.
 */
internal class NetworkRequestConfig @Inject constructor(
    private val propertiesStateHolder: PropertiesStateHolder,
    clientConfig: ClientConfig,
    flagResolver: ExperimentAwareFlagResolver,
    resourceProvider: ResourceProvider2,
    private val configTemplate: ConfigTemplate,
) : FrontendUrls {

    private fun url(name: String, path: String): String =
        propertiesStateHolder.urlOverrideFlow.value.urls[name] ?: configTemplate.url(path)

    override fun frontendIdUrl(environment: Environment, id: Long, value: String?): String = url("id", "id")

    override fun frontendPassportUrl(environment: Environment, id: Long?, value: String?): String = url("passport", "")

    override fun getAccountsUrl(environment: Environment, id: Long): String = url("accounts", "accounts")

    override fun getAuthUrl(environment: Environment, id: Long): String = url("auth", "auth")

    override fun getBaseUrl(environment: Environment): String = url("base", "")

    override fun getLoginUrl(environment: Environment, value: String?): String = url("login", "login")

    override fun getMailUrl(environment: Environment, id: Long?): String = url("mail", "mail")

    override fun getPassportUrl(environment: Environment): String = url("passport", "")

    override fun getPhoneUrl(environment: Environment, id: Long): String = url("phone", "phone")

    override fun getProfileUrl(environment: Environment, id: Long?): String = url("profile", "")

    override fun getRegistrationUrl(environment: Environment, value: Int): String = url("registration", "registration")

    override fun getSocialUrl(environment: Environment, id: Long): String = url("social", "social")

    override fun getTrackUrl(environment: Environment, value: String?): String = url("track", "track")

    override fun getUidUrl(environment: Environment, id: Long?): String = url("uid", "uid")

    override fun getUserInfoUrl(environment: Environment, id: Long): String = url("userinfo", "userinfo")
}
