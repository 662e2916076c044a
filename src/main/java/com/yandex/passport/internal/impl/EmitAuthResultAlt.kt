/*
 * Emits an AuthResult as is, suspending until the collector takes it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.AuthResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitAuthResult(value: AuthResult) = emit(value)
