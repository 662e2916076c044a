/*
 * Makes a listener a suspend function of nullable experiments, so instances can be invoked
 * directly, and offers a way to merge several of them.
 */
package listeners

import plus.experiments.PlusExperiments

public interface SuspendListener : suspend (PlusExperiments?) -> Unit {

    companion object {

        // Calls the given listeners one after another with the same experiments.
        fun compose(vararg listeners: SuspendListener): SuspendListener {
            return object : SuspendListener {
                override suspend fun invoke(localExperiments: PlusExperiments?) {
                    // Each call suspends until it finishes before the next one starts. A throwing
                    // listener stops the rest, and an empty list does nothing.
                    for (listener in listeners) {
                        listener.invoke(localExperiments)
                    }
                }
            }
        }
    }
}
