/*
 * Base ViewController giving subclasses random UUID strings for default ids.
 */
package app.evsanix

import evsanix.bridge.ViewController
import java.util.UUID

internal abstract class UuidIdGenerator : ViewController {

    protected fun generateId(): String = UUID.randomUUID().toString()
}
