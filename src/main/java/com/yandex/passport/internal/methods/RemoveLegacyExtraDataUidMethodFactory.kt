package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveLegacyExtraDataUidMethod

/**
 * Rebuilds a RemoveLegacyExtraDataUidMethod from a Bundle; invoke and create behave identically.
 */
internal object RemoveLegacyExtraDataUidMethodFactory : (Bundle) -> RemoveLegacyExtraDataUidMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): RemoveLegacyExtraDataUidMethod = RemoveLegacyExtraDataUidMethod(mBundle)
}
