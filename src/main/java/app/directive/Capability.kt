package app.directive

import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.success
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A native capability of the assistant SDK, written from its callers: its type, the module it
 * belongs to, the handler of its directives and its current state. A registered listener hears
 * each state the capability publishes.
 */
internal abstract class Capability {
    abstract val capabilityType: CapabilityId
    abstract val moduleName: ModuleName
    abstract val directiveHandler: DirectiveHandler
    abstract val currentState: DirectiveContent

    private val listeners = CopyOnWriteArraySet<CapabilityListener>()

    /**
     * The Disposable of a successful Outcome removes the listener again.
     */
    fun register(listener: CapabilityListener): Outcome {
        listeners.add(listener)
        return success(object : Disposable {
            override fun dispose() {
                listeners.remove(listener)
            }
        })
    }

    protected fun publishState(state: DirectiveContent) {
        listeners.forEach { it.onStateChanged(state) }
    }
}
