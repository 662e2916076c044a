/*
 * Receives glagol ResponseMessage replies for a Device2.send call made with a listener.
 */
package device;

import ru.yandex.quasar.glagol.ResponseMessage;

public interface ResponseListener {
    void onMessage(ResponseMessage message);
}
