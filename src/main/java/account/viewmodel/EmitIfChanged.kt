package account.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.MutableStateFlow

// Pushes the value into this flow whenever it changes between compositions.
@Composable
fun <T> MutableStateFlow<T>.emitIfChanged(value: T) {
    // The effect restarts only when value changes by equality, and StateFlow also drops equal
    // values, so duplicates never reach collectors.
    LaunchedEffect(value) { emit(value) }
}
