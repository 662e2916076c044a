/*
 * Builds a SetCurrentAccountMethod from a Bundle, and invoke delegates to create, letting the
 * singleton be passed wherever a function value is expected.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.SetCurrentAccountMethod

internal object SetCurrentAccountMethodFactory : (Bundle) -> SetCurrentAccountMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): SetCurrentAccountMethod = SetCurrentAccountMethod(bundle)
}
