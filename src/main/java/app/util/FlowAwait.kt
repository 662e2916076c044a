package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Suspends until the flow holds a value (its current one, for a state flow) and returns it. */
suspend fun <T : Any> Flow<T?>.awaitNotNull(): T = filterNotNull().first()
