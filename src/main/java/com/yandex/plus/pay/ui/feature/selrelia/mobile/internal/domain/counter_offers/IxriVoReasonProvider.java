package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers;

import app.melmenex.SelreliaContext;
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason;

/**
 * Maps a selrelia context to the reason passed on to the counter-offer calls.
 */
public interface IxriVoReasonProvider {
    BelveRenIxriVoReason getIxriVoReason(SelreliaContext selreliaContext);
}
