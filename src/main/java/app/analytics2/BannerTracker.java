/*
 * Declares three banner events, each taking page, object and UI entity identifiers plus positions.
 * The nested Defaults class holds static bridges for Kotlin default arguments. Each bridge takes
 * an int bit mask and a trailing marker. It replaces the masked parameters with defaults, either
 * an empty map or the value 1, and then calls the matching interface method on the tracker it was
 * given.
 */
package app.analytics2;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface BannerTracker {

    // Bridges for Kotlin default arguments: set bits of the mask select the default values.
    abstract class Defaults {
        /**
         * The int named position is the default mask. Bit 8 swaps objectParams for an empty map,
         * and bit 64 swaps itemCount for 1, which is passed on as cardPosition. For example,
         * position 72 (8 + 64) sends an empty map and a cardPosition of 1, while position 0
         * forwards both values as given.
         */
        public static void trackBannerClosed(BannerTracker analytics,
                                             EvgenAnalytics.PageId pageId,
                                             EvgenAnalytics.ObjectType objectType,
                                             String objectId,
                                             Map objectParams,
                                             EvgenAnalytics.UIEntityType uiEntityType,
                                             String uiEntityId,
                                             int itemCount,
                                             int position,
                                             Object marker) {

            // Kotlin passes null here for ordinary calls. A non-null value marks a super call,
            // which these bridges refuse.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: trackBannerClosed");
            }
            analytics.trackBannerClosed(
                    pageId, objectType, objectId,
                    (position & 8) != 0 ? MapsKt.emptyMap() : objectParams,
                    uiEntityType, uiEntityId, (position & 64) != 0 ? 1 : itemCount);
        }

        /**
         * Applies the same mask held in position as trackBannerClosed. Bit 8 empties objectParams
         * and bit 64 sends 1 as cardPosition, and then the call goes on to the loading error
         * event.
         */
        public static void trackBannerOfferLoadingErrorRaised(BannerTracker analytics,
                                                              EvgenAnalytics.PageId pageId,
                                                              EvgenAnalytics.ObjectType objectType,
                                                              String objectId,
                                                              Map objectParams,
                                                              EvgenAnalytics.UIEntityType uiEntityType,
                                                              String uiEntityId,
                                                              int itemCount,
                                                              int position,
                                                              Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: " +
                        "trackBannerOfferLoadingErrorRaised");
            }
            analytics.trackBannerOfferLoadingErrorRaised(
                    pageId, objectType, objectId,
                    (position & 8) != 0 ? MapsKt.emptyMap() : objectParams,
                    uiEntityType, uiEntityId, (position & 64) != 0 ? 1 : itemCount);

        }

        /**
         * Here itemPosition is the mask. Bit 8 empties objectParams, bit 64 sends 1 as
         * cardPosition instead of itemCount, and bit 128 sends 1 as descriptionPosition instead of
         * position; type becomes descriptionText. With itemPosition 128, objectParams and
         * itemCount pass through unchanged and descriptionPosition is 1.
         */
        public static void trackOnBannerDescriptionClick(BannerTracker analytics,
                                                         EvgenAnalytics.PageId pageId,
                                                         EvgenAnalytics.ObjectType objectType,
                                                         String objectId,
                                                         Map objectParams,
                                                         EvgenAnalytics.UIEntityType uiEntityType,
                                                         String uiEntityId,
                                                         int itemCount,
                                                         int position,
                                                         String type,
                                                         int itemPosition,
                                                         Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: " +
                        "trackOnBannerDescriptionClick");
            }
            analytics.trackOnBannerDescriptionClick(
                    pageId, objectType, objectId,
                    (itemPosition & 8) != 0 ? MapsKt.emptyMap() : objectParams,
                    uiEntityType, uiEntityId, (itemPosition & 64) != 0 ? 1 : itemCount,
                    (itemPosition & 128) != 0 ? 1 : position, type);
        }
    }

    /**
     * Defaults.trackBannerClosed forwards here, with cardPosition taken from itemCount or set to
     * 1.
     */
    void trackBannerClosed(
            EvgenAnalytics.PageId pageId,
            EvgenAnalytics.ObjectType objectType,
            String objectId,
            Map objectParams,
            EvgenAnalytics.UIEntityType uiEntityType,
            String uiEntityId,
            int cardPosition
    );

    /**
     * Defaults.trackOnBannerDescriptionClick fills the last three parameters from itemCount,
     * position and type, or uses 1 for the masked positions.
     */
    void trackOnBannerDescriptionClick(
            EvgenAnalytics.PageId pageId,
            EvgenAnalytics.ObjectType objectType,
            String objectId,
            Map objectParams,
            EvgenAnalytics.UIEntityType uiEntityType,
            String uiEntityId,
            int cardPosition,
            int descriptionPosition,
            String descriptionText
    );

    /**
     * Reached through Defaults.trackBannerOfferLoadingErrorRaised with the same parameters as
     * trackBannerClosed.
     */
    void trackBannerOfferLoadingErrorRaised(
            EvgenAnalytics.PageId pageId,
            EvgenAnalytics.ObjectType objectType,
            String objectId,
            Map objectParams,
            EvgenAnalytics.UIEntityType uiEntityType,
            String uiEntityId,
            int cardPosition
    );

}
