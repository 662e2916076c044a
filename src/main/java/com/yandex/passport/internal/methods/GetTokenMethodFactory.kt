/*
 * Singleton factory that builds a GetTokenMethod from a Bundle, and invoke simply calls create
 * with the same bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetTokenMethod

internal object GetTokenMethodFactory : (Bundle) -> GetTokenMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): GetTokenMethod = GetTokenMethod(bundle)
}
