/*
 * Gives a finished deferred's value without suspending, otherwise null.
 */
package app.flow4

import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.completedValueOrNull(): T? =
	if (isActive) null
	else if (isCancelled) null
	else if (isCompleted) getCompleted()
	else null
