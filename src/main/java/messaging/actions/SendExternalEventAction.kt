/*
 * Injectable class that stores two injected C_2 flows of Any and a Scope privately, next to a name
 * string, and defines no methods.
 */
package messaging.actions

import coroutines.Scope
import kotlinx.coroutines.flow.C_2
import javax.inject.Inject

class SendExternalEventAction @Inject constructor(
    private val transportEventFlow: C_2<Any>,
    private val eventFlow: C_2<Any>,
    private val scope: Scope
) {

    private val name: String = "SendExternalEventAction"

    private companion object
}
