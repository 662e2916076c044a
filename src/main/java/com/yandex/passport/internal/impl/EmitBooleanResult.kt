/*
 * Emits a Boolean unchanged, suspending until the collector accepts it.
 */
package com.yandex.passport.internal.impl

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitBooleanResult(value: Boolean) = emit(value)
