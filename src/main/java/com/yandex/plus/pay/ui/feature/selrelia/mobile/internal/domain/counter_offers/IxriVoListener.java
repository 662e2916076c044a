package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers;

import app.melmenex.SelreliaContext;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.internal.model.BelveRenIxriVo;
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason;

/**
 * Callbacks for the counter-offers flow. Every call carries the selrelia context and the
 * reason the offers were shown, so events can be matched to one flow.
 */
public interface IxriVoListener {

    void showIxriVo(
        SelreliaContext selreliaContext,
        BelveRenIxriVo ixriVo,
        BelveRenIxriVoReason reason,
        String title,
        String description
    );

    /**
     * offersCount is the number of offers shown at click time; a click may be followed by a
     * separate selection call.
     */
    void onOfferClicked(
        SelreliaContext selreliaContext,
        BelveRenCompositeOffers.Offer offer,
        BelveRenIxriVoReason reason,
        int offersCount
    );

    void onOfferSelected(
        SelreliaContext selreliaContext,
        BelveRenCompositeOffers.Offer offer,
        BelveRenIxriVoReason reason,
        int offersCount
    );

    /**
     * Closed and dismissed are separate callbacks, and both receive the same offers and reason
     * that were shown.
     */
    void onIxriVoClosed(
        SelreliaContext selreliaContext,
        BelveRenIxriVo ixriVo,
        BelveRenIxriVoReason reason
    );

    void onIxriVoDismissed(
        SelreliaContext selreliaContext,
        BelveRenIxriVo ixriVo,
        BelveRenIxriVoReason reason
    );
}
