/*
 * Singleton factory that turns a Bundle into a DowngradeAccountMethod, and invoke simply forwards
 * to create with the same bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.DowngradeAccountMethod

internal object DowngradeAccountMethodFactory : (Bundle) -> DowngradeAccountMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): DowngradeAccountMethod = DowngradeAccountMethod(bundle)
}
