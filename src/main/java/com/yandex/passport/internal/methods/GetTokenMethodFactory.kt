package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetTokenMethod

/**
 * Rebuilds a GetTokenMethod from a Bundle; invoke just forwards to create.
 */
internal object GetTokenMethodFactory : (Bundle) -> GetTokenMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): GetTokenMethod = GetTokenMethod(mBundle)
}
