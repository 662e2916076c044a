package com.yandex.messaging.internal.auth

/**
 * The authorized user's state flow, as AuthorizedComponent hands it out; nothing calls a member yet.
 */
interface StateFlow
