/*
 * Singleton factory that turns a Bundle into a GetAccountsListMethod, and invoke and create give
 * the same result for the same bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetAccountsListMethod

internal object GetAccountsListMethodFactory : (Bundle) -> GetAccountsListMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): GetAccountsListMethod = GetAccountsListMethod(bundle)
}
