package com.yandex.messaging.internal.authorized

/**
 * What the user's component does when a chat source fails, as [AuthorizedComponent] hands it out.
 * Nothing calls a member yet.
 */
interface ChatSourceFailAction
