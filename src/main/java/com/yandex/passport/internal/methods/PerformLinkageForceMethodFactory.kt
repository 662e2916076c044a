/*
 * Builds a PerformLinkageForceMethod from a Bundle, and invoke delegates to create, letting the
 * object be passed as a function value directly.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.PerformLinkageForceMethod

internal object PerformLinkageForceMethodFactory : (Bundle) -> PerformLinkageForceMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): PerformLinkageForceMethod = PerformLinkageForceMethod(bundle)
}
