/*
 * Abstract class with no members, usable only as a common supertype.
 */
package com.yandex.messaging.internal.storage;

public abstract class StorageBase2 {}
