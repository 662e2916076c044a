/*
 * Turns a Bundle into a GetLinkageCandidateMethod, and invoke delegates to create, so the
 * singleton fits any (Bundle) -> GetLinkageCandidateMethod parameter.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetLinkageCandidateMethod

internal object GetLinkageCandidateMethodFactory : (Bundle) -> GetLinkageCandidateMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): GetLinkageCandidateMethod = GetLinkageCandidateMethod(bundle)
}
