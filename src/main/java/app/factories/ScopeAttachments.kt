/*
 * Closes a Cancellable once the given context's job finishes, by converting it and delegating to
 * closeOnContextCancel.
 */
package app.factories

import app.imageloader.asCloseable
import com.yandex.messaging.Cancellable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun Cancellable.attachCloseable(
    context: CoroutineContext,
    closeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    asCloseable().closeOnContextCancel(context, closeDispatcher)
}
