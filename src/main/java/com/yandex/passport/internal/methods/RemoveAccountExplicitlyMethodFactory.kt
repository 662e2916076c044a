/*
 * Turns a Bundle into a RemoveAccountExplicitlyMethod, and invoke forwards to create, so the
 * singleton fits any (Bundle) -> RemoveAccountExplicitlyMethod parameter.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.RemoveAccountExplicitlyMethod

internal object RemoveAccountExplicitlyMethodFactory : (Bundle) -> RemoveAccountExplicitlyMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): RemoveAccountExplicitlyMethod = RemoveAccountExplicitlyMethod(bundle)
}
