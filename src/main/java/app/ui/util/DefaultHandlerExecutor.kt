package app.ui.util

import android.os.Handler

/**
 * Executes runnables immediately if executed on the same handler thread,
 * otherwise posts the runnable to the handler queue.
 *
 * @param handler the handler
 */
class DefaultHandlerExecutor(
    handler: Handler
) : HandlerExecutor(
    origin = handler
)
