/*
 * Singleton factory building a RemoveAccountMethod from a Bundle, and invoke just calls create
 * with the bundle it receives.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveAccountMethod

internal object RemoveAccountMethodFactory : (Bundle) -> RemoveAccountMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): RemoveAccountMethod = RemoveAccountMethod(bundle)
}
