package com.yandex.messaging.internal.authorized

/**
 * The signed-in user's actions, as [AuthorizedComponent] hands them out. Nothing calls a member yet.
 */
interface AuthorizedActions
