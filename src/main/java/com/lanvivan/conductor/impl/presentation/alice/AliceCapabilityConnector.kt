package com.lanvivan.conductor.impl.presentation.alice

import app.capabilities.ComponentProvider
import javax.inject.Inject

/**
 * Holds the capabilities the chat was set up with, from attach until release.
 */
class AliceCapabilityConnector @Inject constructor() {

    private var capabilities: ComponentProvider? = null

    fun attach(capabilities: ComponentProvider) {
        this.capabilities = capabilities
    }

    fun release() {
        capabilities = null
    }
}
