/*
 * Empty abstract base class with no members of its own.
 */
package com.yandex.messaging.internal.net;

public abstract class NetworkBase {
}
