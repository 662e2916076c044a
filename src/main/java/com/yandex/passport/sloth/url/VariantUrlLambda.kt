package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothRequest.AuthSdk

/**
 * [suspend] () -> UrlUtils
 *
 * Lambda for getting url for [AuthSdk] variant.
 */
internal class VariantUrlLambda(
    private val resolver: AuthUrlResolver,
    private val variant: AuthSdk,
) {

    /**
     * Resolution is deferred to each invocation, so every call asks the resolver again rather than
     * reusing an earlier url.
     */
    suspend operator fun invoke(): UrlUtils {
        return resolver.resolveAuthSdk(variant)
    }
}
