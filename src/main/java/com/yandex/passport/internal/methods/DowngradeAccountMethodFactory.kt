package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.DowngradeAccountMethod

/**
 * Rebuilds a DowngradeAccountMethod from a Bundle; invoke just forwards to create.
 */
internal object DowngradeAccountMethodFactory : (Bundle) -> DowngradeAccountMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): DowngradeAccountMethod = DowngradeAccountMethod(mBundle)
}
