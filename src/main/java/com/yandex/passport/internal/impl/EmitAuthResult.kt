/*
 * Emits an AuthResultValue unchanged, suspending until the collector accepts it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.AuthResultValue
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitAuthResult(value: AuthResultValue) = emit(value)
