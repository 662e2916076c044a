package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetBooleanFlagMethod

/**
 * Rebuilds a GetBooleanFlagMethod from a Bundle; invoke simply delegates to create.
 */
internal object GetBooleanFlagMethodFactory : (Bundle) -> GetBooleanFlagMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): GetBooleanFlagMethod = GetBooleanFlagMethod(mBundle)
}
