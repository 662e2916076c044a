/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.yandex.messaging.internal.authorized;

public abstract class BaseStorageComponent {
}
