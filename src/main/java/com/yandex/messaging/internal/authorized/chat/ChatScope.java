/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.yandex.messaging.internal.authorized.chat;

public abstract class ChatScope {}
