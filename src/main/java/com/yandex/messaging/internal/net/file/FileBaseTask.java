/*
 * Declares an empty abstract base type with no members.
 */
package com.yandex.messaging.internal.net.file;

public abstract class FileBaseTask {
}
