/*
 * Builds the extra query parameters for a request. It takes the first value from webParamsProvider
 * as a map of strings. When the variant is a LoginRequest, it adds an origin entry from its login
 * properties. The two maps are then merged.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest.LoginRequest
import com.yandex.passport.sloth.dependencies.SuspendProvider
import javax.inject.Inject

/**
 * Класс, собирающий параметры из [webParamsProvider] и origin из [LoginRequest]
 */
internal class ExtraParamsProvider @Inject constructor(
    private val params: SlothParams,
    private val webParamsProvider: SuspendProvider
) {

    suspend fun collectParams(): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        val webParams = webParamsProvider.provideFirst() as Map<String, String>
        val originParams = originParams()
        // On a key clash, `base + overrides` keeps the right-hand value, so a request origin
        // replaces one from the web params: {origin=a, x=1} + {origin=b} gives {origin=b, x=1}.
        return mergeParams(webParams.toMutableMap(), originParams)
    }

    private fun originParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        with(params.variant) {
            if (this is LoginRequest) {
                // A null origin leaves this map empty, so any web-supplied origin survives the
                // merge.
                loginProperties.origin?.let { map["origin"] = it }
            }
        }
        return map
    }

    private fun mergeParams(base: Map<String, String>, overrides: Map<String, String>): Map<String, String> {
        return base + overrides
    }
}
