/*
 * Emits an AccountResult unchanged, suspending until the collector accepts it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.AccountResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitAccountResult(value: AccountResult) = emit(value)
