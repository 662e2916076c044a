package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveAccountExplicitlyMethod

/**
 * Rebuilds a RemoveAccountExplicitlyMethod from a Bundle; invoke and create do exactly the same
 * thing.
 */
internal object RemoveAccountExplicitlyMethodFactory : (Bundle) -> RemoveAccountExplicitlyMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): RemoveAccountExplicitlyMethod = RemoveAccountExplicitlyMethod(mBundle)
}
