/*
 * Reads the value back out of the flow as a ValueProvider, yielding null whenever the flow holds
 * something other than a ValueHolder.
 */
package holder

import com.yandex.quark.utils.ValueProvider

val ObservableValue.currentValue: Any? get() = (flow.value as? ValueHolder)?.value

fun ObservableValue.asProvider(): ValueProvider = ValueProvider { this.provideValue() }

private fun ObservableValue.provideValue(): Any? = this.currentValue
