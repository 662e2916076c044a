/*
 * Turns a Bundle into a SetAutoLoginDisabledMethod, and invoke forwards to create, so calling the
 * object or create gives the same result.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.SetAutoLoginDisabledMethod

internal object SetAutoLoginDisabledMethodFactory : (Bundle) -> SetAutoLoginDisabledMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): SetAutoLoginDisabledMethod = SetAutoLoginDisabledMethod(bundle)
}
