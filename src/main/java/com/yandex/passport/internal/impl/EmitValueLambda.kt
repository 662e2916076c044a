/*
 * Binds one fixed LoginResult2 to a collector so that invoking the object emits that value into
 * it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.LoginResult2
import kotlinx.coroutines.flow.FlowCollector

class EmitValueLambda(
    private val collector: FlowCollector<LoginResult2>,
    private val value: LoginResult2,
) {
    suspend operator fun invoke() {
        collector.emit(value)
    }
}
