/*
 * An empty interface that declares no methods or constants.
 */
package com.yandex.messaging.calls;

public interface CallsTag {
}
