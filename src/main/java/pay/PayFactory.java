/*
 * Builds an OfferPurchaser from a PayDependencies bundle, tying the two contracts together.
 */
package pay;

public interface PayFactory {
    OfferPurchaser create(PayDependencies dependencies);
}
