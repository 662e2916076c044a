package com.yandex.passport.internal.impl

import com.yandex.passport.api.LoginResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a LoginResult unchanged; emit suspends until the collector accepts it.
 */
private suspend fun FlowCollector<Any>.emitOutcome(value: LoginResult) = emit(value)
