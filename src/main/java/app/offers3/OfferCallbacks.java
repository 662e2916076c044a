/*
 * Groups one reporter and six offer event listeners, each returned by its own getter.
 */
package app.offers3;

public interface OfferCallbacks {

    OfferReporter getReporter();

    OfferSelectListener getSelectListener();

    OfferPurchaseListener getPurchaseListener();

    OfferStateListener getStateListener();

    OfferCloseListener getCloseListener();

    OfferTapListener getTapListener();

    OfferDetailsListener getDetailsListener();
}
