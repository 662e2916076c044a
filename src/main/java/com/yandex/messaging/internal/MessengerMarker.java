/*
 * Empty interface declaring no members.
 */
package com.yandex.messaging.internal;

public interface MessengerMarker {
}
