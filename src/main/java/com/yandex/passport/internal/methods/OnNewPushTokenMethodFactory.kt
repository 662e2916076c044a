/*
 * Turns a Bundle into an OnNewPushTokenMethod, and invoke and create are interchangeable because
 * invoke only delegates to create.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.OnNewPushTokenMethod

internal object OnNewPushTokenMethodFactory : (Bundle) -> OnNewPushTokenMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): OnNewPushTokenMethod = OnNewPushTokenMethod(bundle)
}
