/*
 * Creates an ExecuteCheckVpnStatusMethod from a Bundle, and invoke delegates to create, letting
 * the object stand in as a (Bundle) -> ExecuteCheckVpnStatusMethod function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.ExecuteCheckVpnStatusMethod

internal object ExecuteCheckVpnStatusMethodFactory : (Bundle) -> ExecuteCheckVpnStatusMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): ExecuteCheckVpnStatusMethod = ExecuteCheckVpnStatusMethod(bundle)
}
