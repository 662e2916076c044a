/*
 * Injectable class whose only state is a private name string.
 */
package messaging.actions

import javax.inject.Inject

class DelayedAction @Inject constructor() {

    private val name: String = "DelayedAction"

    private companion object
}
