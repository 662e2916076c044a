/*
 * Exposes the base coroutine API through delegation and builds the limited API lazily on first
 * request.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.limited.LimitedApi
import com.yandex.passport.internal.autologin.ui.AutoLoginLimitedApiHolder

internal class LazyApiImpl(private val baseApiImpl: BaseApiImpl) : PassportCoroutineApi by baseApiImpl {

    private val autoLoginUi by lazy {
        AutoLoginLimitedApiHolder(this, baseApiImpl.autoLoginDependencies)
    }

    /**
     * Created on the first getLimitedApi call and reused afterwards, wrapping the base intent
     * factory.
     */
    private val limitedApi by lazy {
        LimitedIntentFactoryImpl(baseApiImpl.intentFactory)
    }

    override fun getLimitedApi(): LimitedApi {
        return limitedApi
    }
}
