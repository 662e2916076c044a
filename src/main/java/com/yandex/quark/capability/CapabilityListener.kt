package com.yandex.quark.capability

import app.directive.DirectiveContent

/**
 * CapabilityListener is passed to a capability to allow it to communicate its
 * events or state to the client.
 */
internal interface CapabilityListener {
    /**
     * It is called when a capability needs to notify the client about events.
     */
    fun onEvent(event: DirectiveContent)

    /**
     * It is called when a capability needs to notify the client about its state change.
     *
     * You have to provide whole state of this capability, not one part
     */
    fun onStateChanged(newState: DirectiveContent)
}
