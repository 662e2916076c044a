/*
 * Contract with one method: it takes a chat's numeric id and returns a Cancellable.
 */
package app.messaging.core;

import com.yandex.messaging.Cancellable;

public interface ChatLookup {
    Cancellable findHandle(long chatId);
}
