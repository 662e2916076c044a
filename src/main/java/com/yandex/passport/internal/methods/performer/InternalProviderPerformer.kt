/*
 * Adapts a lambda over PassportAccountProvider into a Performer.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.PassportAccountProvider

internal class InternalProviderPerformer(
    private val internalProviderHelper: PassportAccountProvider,
    private val action: PassportAccountProvider.(PassportMethod) -> Any
) : Performer {
    override fun perform(method: PassportMethod): Any? {
        // The caller receives a Result, not the raw value; exceptions from the action become a
        // failure instead of propagating.
        return runCatching {
            action.invoke(internalProviderHelper, method)
        }
    }
}
