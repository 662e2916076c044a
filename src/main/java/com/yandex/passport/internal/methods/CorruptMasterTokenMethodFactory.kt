package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.CorruptMasterTokenMethod

/**
 * Rebuilds a CorruptMasterTokenMethod from a Bundle; invoke just forwards to create.
 */
internal object CorruptMasterTokenMethodFactory : (Bundle) -> CorruptMasterTokenMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): CorruptMasterTokenMethod = CorruptMasterTokenMethod(mBundle)
}
