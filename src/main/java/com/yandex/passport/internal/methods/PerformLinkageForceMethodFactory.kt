package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.PerformLinkageForceMethod

/**
 * Rebuilds a PerformLinkageForceMethod from a Bundle; invoke and create are interchangeable entry
 * points.
 */
internal object PerformLinkageForceMethodFactory : (Bundle) -> PerformLinkageForceMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): PerformLinkageForceMethod = PerformLinkageForceMethod(mBundle)
}
