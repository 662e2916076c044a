/*
 * Supplies an offer screen selected by a boolean the caller passes.
 */
package billing.offers;

import app.screen.Screen2;

public interface OfferProvider {
    Screen2 getOffer(boolean userFlow);
}
