/*
 * Emits any value unchanged; the activity result callback uses it for raw results.
 */
package com.yandex.passport.internal.impl

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitValue(value: Any) = emit(value)
