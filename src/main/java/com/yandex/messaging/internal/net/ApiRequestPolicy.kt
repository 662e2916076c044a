package com.yandex.messaging.internal.net

/**
 * A request policy whose parsed result is one type: the messaging API's calls build theirs on it.
 */
abstract class ApiRequestPolicy<T> : RequestPolicy<T>()
