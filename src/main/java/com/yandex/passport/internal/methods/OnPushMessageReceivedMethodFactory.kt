package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.OnPushMessageReceivedMethod

/**
 * Rebuilds an OnPushMessageReceivedMethod from a Bundle; invoke and create behave identically.
 */
internal object OnPushMessageReceivedMethodFactory : (Bundle) -> OnPushMessageReceivedMethod {
    override fun invoke(p1: Bundle) = create(p1)
    fun create(mBundle: Bundle): OnPushMessageReceivedMethod = OnPushMessageReceivedMethod(mBundle)
}
