/*
 * Property delegate whose cached value lives only as long as one view lifecycle. The first read
 * after a reset registers a destroy observer on the lifecycle that getViewLifecycle returns at
 * that moment, then builds the value. ON_DESTROY unregisters that observer and clears the cache,
 * so the next read repeats both steps on the current lifecycle.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.reflect.KProperty

// Holds a value until the view lifecycle is destroyed, then recreates it on the next access.
internal class ViewLifecycleLazy(
    private val getViewLifecycle: () -> Lifecycle,
    private val initializer: KProperty<*>.() -> Any,
) {
    private var viewLifecycleObserver: LifecycleEventObserver? = null
    private var value: Any? = UNINITIALIZED

    private fun observeLifecycle() {
        val lifecycle = getViewLifecycle()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removing the observer here keeps at most one registered per cached value.
                viewLifecycleObserver?.let(lifecycle::removeObserver)
                viewLifecycleObserver = null
                value = UNINITIALIZED
            }
        }
        lifecycle.addObserver(observer)
        viewLifecycleObserver = observer
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any = when {
        else -> value.takeUnless(UNINITIALIZED::equals) ?: run {
            observeLifecycle()
            property.initializer().also { value = it }
        }
    }
}
