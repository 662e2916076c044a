package com.yandex.passport.internal.sloth

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.dependencies.ValueFetcher

import javax.inject.Inject

internal class CookieAuthDelegate @Inject constructor(
    private val authByCookieUseCase: AuthByCookieUseCase
) : ValueFetcher<SlothCookie> {
    /**
     * A null scope set is passed on as 0L, so the use case always gets a value and no scopes means
     * zero.
     */
    override suspend fun fetchValue(value: SlothCookie, entryPoint: String, scopes: Long?) = authByCookieUseCase.execute(
        AuthByCookieUseCase.AuthByCookieParams(
            cookie = value.toCookie(),
            from = AnalyticsFromValue.authByCookie(),
            entryPoint = entryPoint,
            slothScopes = scopes ?: 0L,
        )
    )
}
