package com.yandex.passport.internal.sloth

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.dependencies.ValueFetcher

import javax.inject.Inject

internal class CookieAuthDelegate @Inject constructor(
    private val authByCookieUseCase: AuthByCookieUseCase
) : ValueFetcher {
    /**
     * A null scope set is passed on as 0L, so the use case always gets a value and no scopes means
     * zero.
     */
    override suspend fun fetchValue(value: SlothCookie, entryPoint: String, scopes: Long?) = authByCookieUseCase.execute(
        AuthByCookieUseCase.AuthByCookieParams(
            // The use case's params are this call's, in the same order and types, under the built names.
            cookie = value.toCookie(),
            analytics = AnalyticsFromValue.authByCookie(),
            trackId = entryPoint,
            locationId = scopes ?: 0L,
        )
    )
}
