/*
 * Device contract: state listeners, requests sent with or without a response listener, or sent
 * synchronously with a timeout that may throw DeviceException. It also exposes supported features
 * and discovery info, and its close throws no checked exception.
 */
package device;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.yandex.quasar.glagol.ResponseMessage;

public interface Device2 extends Closeable {

    void addListener(StateListener listener);
    void removeListener(StateListener listener);

    String send(Request request);
    String send(Request request, ResponseListener listener);
    ResponseMessage sendSync(Request request, long timeout, TimeUnit timeoutUnit) throws DeviceException;

    List getSupportedFeatures();
    DeviceInfo getDiscoveredDevice();

    @Override
    void close();
}
