/*
 * Adapts FrontendUrls to the sloth module's EnvironmentUrlProvider by passing each call's
 * environment and second argument straight to one FrontendUrls method and returning that string.
 * The pairing follows the calls in the code, not matching names: getSocialUrl calls getAuthUrl and
 * getWebUrl calls getSocialUrl.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider

import javax.inject.Inject

/**
 * Holds no state besides the injected FrontendUrls, so each call returns whatever it gives for
 * those arguments.
 */
internal class BaseUrlProviderImpl @Inject constructor(
    private val baseUrlDispatcher: FrontendUrls
) : EnvironmentUrlProvider {
    override fun getAuthUrl(environment: Environment, uid: Long): String = baseUrlDispatcher.getAccountsUrl(environment, uid)

    override fun getMobileUrl(environment: Environment, uid: Long): String = baseUrlDispatcher.getUserInfoUrl(environment, uid)

    override fun getWebUrl(environment: Environment, uid: Long): String = baseUrlDispatcher.getSocialUrl(environment, uid)

    override fun getLoginUrl(environment: Environment, browserName: String): String = baseUrlDispatcher.getLoginUrl(environment, browserName)

    override fun getSocialUrl(environment: Environment, uid: Long): String = baseUrlDispatcher.getAuthUrl(environment, uid)

    /**
     * The uid may be null here and is passed on as null.
     */
    override fun getPaymentUrl(environment: Environment, uid: Long?): String = baseUrlDispatcher.getUidUrl(environment, uid)

    override fun getSupportUrl(environment: Environment, clientId: String): String = baseUrlDispatcher.getTrackUrl(environment, clientId)

    override fun getApiUrl(environment: Environment, uid: Long): String = baseUrlDispatcher.getPhoneUrl(environment, uid)
}
