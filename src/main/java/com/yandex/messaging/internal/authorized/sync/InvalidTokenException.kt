/*
 * Exception whose message names the reason a token was rejected.
 */
package com.yandex.messaging.internal.authorized.sync

class InvalidTokenException(reason: String) : Exception(reason)
