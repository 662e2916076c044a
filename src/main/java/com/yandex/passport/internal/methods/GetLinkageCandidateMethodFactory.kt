package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.GetLinkageCandidateMethod

/**
 * Rebuilds a GetLinkageCandidateMethod from a Bundle; usable directly as a (Bundle) -> method
 * function.
 */
internal object GetLinkageCandidateMethodFactory : (Bundle) -> GetLinkageCandidateMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): GetLinkageCandidateMethod = GetLinkageCandidateMethod(mBundle)
}
