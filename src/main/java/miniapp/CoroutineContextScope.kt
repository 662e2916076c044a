/*
 * Exposes a supplied coroutine context as a CoroutineScope for launching coroutines.
 */
package miniapp

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class CoroutineContextScope(
    override val coroutineContext: CoroutineContext
) : CoroutineScope
