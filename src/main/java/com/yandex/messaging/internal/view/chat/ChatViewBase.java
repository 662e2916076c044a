/*
 * Empty abstract base with no members or behavior of its own.
 */
package com.yandex.messaging.internal.view.chat;

public abstract class ChatViewBase {}
