/*
 * Builds a GetBooleanFlagMethod from a Bundle, and invoke forwards to create so the object works
 * as a plain function value.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetBooleanFlagMethod

internal object GetBooleanFlagMethodFactory : (Bundle) -> GetBooleanFlagMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): GetBooleanFlagMethod = GetBooleanFlagMethod(bundle)
}
