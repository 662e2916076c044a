package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.SetAutoLoginDisabledMethod

/**
 * Rebuilds a SetAutoLoginDisabledMethod from its Bundle; invoke lets the object serve as a plain
 * function.
 */
internal object SetAutoLoginDisabledMethodFactory : (Bundle) -> SetAutoLoginDisabledMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): SetAutoLoginDisabledMethod = SetAutoLoginDisabledMethod(mBundle)
}
