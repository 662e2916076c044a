package com.yandex.messaging.internal.authorized.chat

/**
 * The chat screens' part of the signed-in user's component. Nothing calls a member yet.
 */
interface ChatUiComponent
