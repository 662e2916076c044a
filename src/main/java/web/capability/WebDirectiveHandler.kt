/*
 * Exposes one web capability, built from an EllaVoInfo, as a BaseCapabilityHandler with the fixed
 * category "Web". Directives go to a DirectiveDispatcher that forwards them to onDirective. The
 * current state is held here, starts as the info's state, and is replaced through setCurrentState.
 */
package web.capability

import app.directive.CapabilityCategory
import app.directive.CapabilityId
import app.directive.Directive
import app.directive.DirectiveContent
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import capability.handler.BaseCapabilityHandler

class WebDirectiveHandler(
    ellaVoInfo: EllaVoInfo,
    onDirective: (Directive) -> Unit,
) : BaseCapabilityHandler() {

    private val capabilityId: CapabilityId = ellaVoInfo.id
    private var currentState: DirectiveContent = ellaVoInfo.currentState
    /**
     * getCapabilityId() is called during construction, which works only because capabilityId is
     * declared and assigned above this field.
     */
    private val directiveHandler: DirectiveHandler = DirectiveDispatcher(
        name = DirectiveHandlerName("WebDirectiveHandler_${getCapabilityId()}"),
        supportedDirectives = ellaVoInfo.supportedDirectives,
        onDirective = onDirective,
    )
    private val category: CapabilityCategory = CapabilityCategory("Web")

    override fun getCapabilityId(): CapabilityId = capabilityId

    override fun getCategory(): CapabilityCategory = category

    override fun getDirectiveHandler(): DirectiveHandler = directiveHandler

    @Synchronized
    override fun getCurrentState(): DirectiveContent = currentState

    /**
     * Forwards the event to the base class's handleEvent without touching the stored state.
     */
    fun processEvent(event: DirectiveContent) {
        handleEvent(event)
    }

    /**
     * Shares the lock with getCurrentState, so a reader sees either the old or the new state, and
     * notifyStateChanged runs while that lock is held.
     */
    @Synchronized
    fun setCurrentState(value: DirectiveContent) {
        currentState = value
        notifyStateChanged(value)
    }

    companion object
}
