/*
 * Abstract class with no members that serves only as a common supertype.
 */
package com.yandex.messaging.internal.storage;

public abstract class StorageBase {
}
