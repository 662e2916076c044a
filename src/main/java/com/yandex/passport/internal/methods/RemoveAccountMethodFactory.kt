package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveAccountMethod

/**
 * Rebuilds a RemoveAccountMethod from a Bundle; invoke just forwards to create.
 */
internal object RemoveAccountMethodFactory : (Bundle) -> RemoveAccountMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): RemoveAccountMethod = RemoveAccountMethod(mBundle)
}
