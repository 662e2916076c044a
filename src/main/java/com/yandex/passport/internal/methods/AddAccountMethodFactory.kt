/*
 * Turns a Bundle into an AddAccountMethod, and invoke delegates to create, so the singleton can
 * serve as a (Bundle) -> AddAccountMethod function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.AddAccountMethod

internal object AddAccountMethodFactory : (Bundle) -> AddAccountMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): AddAccountMethod = AddAccountMethod(bundle)
}
