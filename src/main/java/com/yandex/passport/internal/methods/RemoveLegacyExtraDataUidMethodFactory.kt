/*
 * Creates a RemoveLegacyExtraDataUidMethod from a Bundle, and invoke delegates to create, so the
 * object serves as a (Bundle) -> RemoveLegacyExtraDataUidMethod function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveLegacyExtraDataUidMethod

internal object RemoveLegacyExtraDataUidMethodFactory : (Bundle) -> RemoveLegacyExtraDataUidMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): RemoveLegacyExtraDataUidMethod = RemoveLegacyExtraDataUidMethod(bundle)
}
