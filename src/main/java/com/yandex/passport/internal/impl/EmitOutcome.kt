package com.yandex.passport.internal.impl

import com.yandex.passport.api.LoginResult2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a LoginResult2 unchanged; emit suspends until the collector accepts it.
 */
private suspend fun FlowCollector<Any>.emitOutcome(value: LoginResult2) = emit(value)
