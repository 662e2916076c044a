package com.yandex.quark.utils.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Создает дочерний [CoroutineScope] с новым [Job], который является дочерним по отношению к текущей корутине.
 *
 * Это гарантирует, что любые корутины, запущенные в возвращаемом scope, будут отменены,
 * если работа текущей/родительской корутины также отменена.
 *
 * @param additionalContext опциональный дополнительный [CoroutineContext] для добавления в новый scope.
 * @return новый [CoroutineScope], чей [Job] является дочерним для [Job] текущего scope.
 */
fun CoroutineScope.plusContext(
    additionalContext: CoroutineContext = EmptyCoroutineContext
) = CoroutineScope(
    coroutineContext + Job(coroutineContext[Job]) + additionalContext
)
