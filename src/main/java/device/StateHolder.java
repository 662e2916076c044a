/*
 * Exposes the current glagol State to StateListener callbacks.
 */
package device;

import ru.yandex.quasar.glagol.State;

public interface StateHolder {

    State getState();

}
