/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.yandex.messaging.internal;

public abstract class BaseChatController {
}
