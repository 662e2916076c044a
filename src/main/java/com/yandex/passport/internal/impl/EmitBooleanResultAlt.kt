/*
 * Emits a Boolean as is, suspending until the collector takes it.
 */
package com.yandex.passport.internal.impl

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitBooleanResult(value: Boolean) = emit(value)
