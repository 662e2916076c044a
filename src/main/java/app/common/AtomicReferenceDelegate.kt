package app.common

import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a Job; assigning a new one cancels the one it replaces.
 */
class AtomicReferenceDelegate : ReadWriteProperty<Any, Job?> {
    private val value = AtomicReference<Job?>()

    public override operator fun getValue(thisRef: Any, property: KProperty<*>): Job? {
        return value.get()
    }

    fun setValueAndCancel(thisRef: Any, property: KProperty<*>, value: Job?) {
        // The swap is atomic, so each replaced job is cancelled exactly once, even under
        // concurrent sets. Setting the same job again leaves it running.
        val old = this.value.getAndSet(value)
        if (old !== value) old?.cancel()
    }

    public override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Job?) {
        setValueAndCancel(thisRef, property, value)
    }
}
