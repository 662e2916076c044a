/*
 * Two callbacks on a BelveRenPresale value, the second also carrying an OffersError.
 */
package app.analytics10;

import com.yandex.plus.pay.internal.model.BelveRenPresale;

public interface BelveRenPresaleListener {
    void onPresale(BelveRenPresale belveRenPresale);

    void onPresaleAction(BelveRenPresale belveRenPresale, OffersError offersError);
}
