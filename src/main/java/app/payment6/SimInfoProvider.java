/*
 * Supplies the SIM operator details as one SimOperatorInfo through a synchronous call.
 */
package app.payment6;

import com.yandex.plus.pay.api.model.SimOperatorInfo;

public interface SimInfoProvider {
    SimOperatorInfo getSimOperatorInfo();
}
