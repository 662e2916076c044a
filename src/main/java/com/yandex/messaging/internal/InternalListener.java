/*
 * Cancellable callback that also gets a single onReady signal.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.Cancellable;

public interface InternalListener extends Cancellable {

    void onReady();
}
