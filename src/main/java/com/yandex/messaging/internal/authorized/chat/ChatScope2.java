/*
 * Abstract class with no members, so it can only be subclassed, never instantiated.
 */
package com.yandex.messaging.internal.authorized.chat;

public abstract class ChatScope2 {
}
