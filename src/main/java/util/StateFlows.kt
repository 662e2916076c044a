package util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A read-only flow that holds [value] and never changes. */
fun <T> stateFlowOf(value: T): StateFlow<T> = MutableStateFlow(value).asStateFlow()
