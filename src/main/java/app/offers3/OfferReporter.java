/*
 * Reports offer shows and clicks with the offer, its index, key, uid, source and a string map of
 * user parameters. The nested class holds Kotlin default-argument bridges where mask bit 32 marks
 * the sixth parameter, aliceUserParams, as defaulted; each bridge then forwards to the matching
 * instance method.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface OfferReporter {

    void reportOfferShow(
            BelveRenCompositeOffers.Offer offer,
            int index,
            String key,
            String uid,
            String source,
            Map<String, String> aliceUserParams
    );

    void reportOfferClick(
            BelveRenCompositeOffers.Offer offer,
            int index,
            String key,
            String uid,
            String source,
            Map<String, String> aliceUserParams
    );

    abstract class OfferReporterDefaults {
        public static void reportOfferClick$default(OfferReporter offerReporter, BelveRenCompositeOffers.Offer offer, int index, String key, String uid, String source, Map aliceUserParams, int defaultsMask, Object superHandler) {
            // A non-null superHandler means a super call using defaults, which is refused with
            // UnsupportedOperationException before anything is reported.
            if (superHandler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportOfferClick");
            }
            // Example: mask 32 swaps any passed map for an empty one; mask 0 forwards it
            // unchanged. Other bits are ignored, so the remaining arguments always pass through as
            // given.
            if ((defaultsMask & 32) != 0) {
                aliceUserParams = MapsKt.emptyMap();
            }
            offerReporter.reportOfferClick(offer, index, key, uid, source, aliceUserParams);
        }

        public static void reportOfferShow$default(OfferReporter offerReporter, BelveRenCompositeOffers.Offer offer, int index, String key, String uid, String source, Map aliceUserParams, int defaultsMask, Object superHandler) {
            if (superHandler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportOfferShow");
            }
            // Same mask rule as the click bridge.
            if ((defaultsMask & 32) != 0) {
                aliceUserParams = MapsKt.emptyMap();
            }
            offerReporter.reportOfferShow(offer, index, key, uid, source, aliceUserParams);
        }
    }
}
