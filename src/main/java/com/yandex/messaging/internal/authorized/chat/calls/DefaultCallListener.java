/*
 * A CallListener with no overrides of its own, using the interface defaults.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import com.yandex.messaging.calls.call.CallListener;

public class DefaultCallListener implements CallListener {
}
