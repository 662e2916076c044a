/*
 * Forwards capability registration to whichever consumer is set: registering posts an ActionAdded
 * and returns a Disposable that posts ActionRemoved for the same capability. The consumer is read
 * at post time, so events posted before setConsumer reach no one, and a removal goes to the
 * consumer current at dispose time.
 */
package capability3

import android.util.Log
import app.directive.Action2
import app.directive.Capability
import app.directive.CapabilityConsumer
import app.directive.CapabilityId
import capabilities.CapabilityProvider
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.success

class CapabilityRegistry(): CapabilityProvider {
    /**
     * Volatile so that a consumer set on one thread is seen by registrations and disposals running
     * on another.
     */
    @Volatile
    private var consumer: CapabilityConsumer? = null

    private fun postRegister(capability: Capability) {
        consumer?.accept(Action2.ActionAdded(capability))
    }

    private fun postUnregister(capability: Capability) {
        consumer?.accept(Action2.ActionRemoved(capability))
    }

    fun setConsumer(consumer: CapabilityConsumer) {
        this.consumer = consumer
    }

    override fun registerCapability(capability: Capability): Outcome<Disposable> {
        Log.d("CapabilityRegistry", "registerCapability ${CapabilityId.toStringImpl(capability.id())} called")
        postRegister(capability)
        // Disposing the result unregisters the capability again
        return success(Disposable { postUnregister(capability) })
    }

    private companion object
}
