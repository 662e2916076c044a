package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.AddAccountMethod

/**
 * Rebuilds an AddAccountMethod from a Bundle; invoke just forwards to create.
 */
internal object AddAccountMethodFactory : (Bundle) -> AddAccountMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): AddAccountMethod = AddAccountMethod(mBundle)
}
