/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.yandex.messaging.internal.authorized.chat;

public abstract class ChatComponentBase {
}
