/*
 * Creates an OnAppBackgroundStateChangedMethod from a Bundle, and invoke forwards to create so the
 * object can be used as a (Bundle) -> OnAppBackgroundStateChangedMethod function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.methods.PassportMethod.OnAppBackgroundStateChangedMethod

internal object OnAppBackgroundStateChangedMethodFactory : (Bundle) -> OnAppBackgroundStateChangedMethod {
    override fun invoke(bundle: Bundle) = create(bundle)
    fun create(bundle: Bundle): OnAppBackgroundStateChangedMethod = OnAppBackgroundStateChangedMethod(bundle)
}
