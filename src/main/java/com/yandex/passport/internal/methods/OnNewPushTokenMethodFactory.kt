package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.OnNewPushTokenMethod

/**
 * Rebuilds an OnNewPushTokenMethod from a Bundle; invoke just forwards to create.
 */
internal object OnNewPushTokenMethodFactory : (Bundle) -> OnNewPushTokenMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): OnNewPushTokenMethod = OnNewPushTokenMethod(mBundle)
}
