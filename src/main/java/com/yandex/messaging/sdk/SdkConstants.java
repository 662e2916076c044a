/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.yandex.messaging.sdk;

public abstract class SdkConstants {
}
