/*
 * Declares an abstract base class with no members of its own.
 */
package com.yandex.messaging.internal;

public abstract class MessengerBase {
}
