/*
 * Singleton factory building an OnPushMessageReceivedMethod from a Bundle, and invoke forwards to
 * create, so it works as a (Bundle) -> OnPushMessageReceivedMethod function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.OnPushMessageReceivedMethod

internal object OnPushMessageReceivedMethodFactory : (Bundle) -> OnPushMessageReceivedMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): OnPushMessageReceivedMethod = OnPushMessageReceivedMethod(bundle)
}
