/*
 * Publishes one value through a state flow that starts at DefaultHolder.instance; each setValue
 * replaces it with the value wrapped in a ValueHolder.
 */
package holder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ObservableValue {
    private val _flow = MutableStateFlow<Any>(DefaultHolder.instance)

    val flow: StateFlow<Any> = _flow.asStateFlow()

    fun setValue(value: Any) {
        _flow.value = ValueHolder(value)
    }
}
