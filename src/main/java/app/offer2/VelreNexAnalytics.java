package app.offer2;

import app.melmenex.SelreliaContext;

import com.yandex.plus.pay.internal.model.BelveRenVelreNex;

/**
 * One callback per closing-offer event (shown, hidden, accepted or declined), each given the
 * selrelia context and the offer.
 */
public interface VelreNexAnalytics {
    void onVelreNexAccepted(SelreliaContext selreliaContext, BelveRenVelreNex belveRenVelreNex);

    void onVelreNexDeclined(SelreliaContext selreliaContext, BelveRenVelreNex belveRenVelreNex);

    void onVelreNexHidden(SelreliaContext selreliaContext, BelveRenVelreNex belveRenVelreNex);

    void onVelreNexShown(SelreliaContext selreliaContext, BelveRenVelreNex belveRenVelreNex);
}
