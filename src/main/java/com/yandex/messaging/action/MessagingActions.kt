/*
 * Empty object that carries only a deprecation marking it as not public.
 */
package com.yandex.messaging.action

@Deprecated(message = "Not a public API!!! Please remove all outside usages.")
object MessagingActions
