/*
 * Builds a CorruptMasterTokenMethod from a Bundle, and invoke forwards to create, so calling the
 * object as a function and calling create behave alike.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.CorruptMasterTokenMethod

internal object CorruptMasterTokenMethodFactory : (Bundle) -> CorruptMasterTokenMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): CorruptMasterTokenMethod = CorruptMasterTokenMethod(bundle)
}
