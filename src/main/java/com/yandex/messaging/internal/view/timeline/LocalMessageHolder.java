/*
 * Implemented by objects that can return a LocalMessageRef for their message.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.internal.LocalMessageRef;

public interface LocalMessageHolder {

    LocalMessageRef getLocalMessageRef();
}
