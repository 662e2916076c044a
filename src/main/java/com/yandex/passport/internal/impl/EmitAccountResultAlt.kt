/*
 * Emits an AccountResult as is, suspending until the collector takes it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.AccountResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitAccountResult(value: AccountResult) = emit(value)
