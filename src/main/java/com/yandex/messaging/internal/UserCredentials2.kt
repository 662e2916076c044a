package com.yandex.messaging.internal

/**
 * Whom the authorized user component works for: the messenger guid of the current user, and
 * whether that user is anonymous (has a guid but is not signed in to an account).
 */
class UserCredentials2(val guid: String, val isAnonymous: Boolean)
