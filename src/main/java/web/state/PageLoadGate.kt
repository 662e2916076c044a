package web.state

import kotlinx.coroutines.flow.Flow

/**
 * A gate that opens once the page has loaded: the bridge opens it, and openFlow tells whether it is open.
 */
interface PageLoadGate {
    val openFlow: Flow<Boolean>

    fun open()
}
