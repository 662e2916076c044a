/*
 * Extends BannerTracker with reader events. Most of them take the Showcase being acted on. Many
 * add section and item indices, a section item model or a second Showcase. The page and screen
 * calls instead take a Rect, an object type, a PageId or nothing at all.
 */
package app.analytics2;

import app.book.model.FeatureItem;
import app.book.model.Presentable;
import app.section.BannerSectionItem;
import app.section.FeatureSectionItems;
import app.section.SectionItems;
import app.section.SimpleSectionItems;
import app.showcase.Showcase;

import com.lanvivan.analytics.evgen.EvgenAnalytics;
import com.lanvivan.core.model.UserProfile;

import androidx.compose.ui.geometry.Rect;

public interface ReaderAnalytics extends BannerTracker {
    /**
     * Takes the same parameters as trackItemHidden, and trackItemNamed adds a url to this list.
     */
    void trackItemClicked(Showcase showcase, BannerSectionItem bannerSectionItem, int sectionPosition, int itemPosition);

    void trackItemDismissed(Showcase showcase);

    void trackItemFocused(Showcase showcase);

    void trackItemHidden(Showcase showcase, BannerSectionItem bannerSectionItem, int sectionPosition, int itemPosition);

    /**
     * Pairs two Showcases with a section index and a key. trackItemMoved drops the key, and
     * trackItemSwapped uses an item index in its place.
     */
    void trackItemLinked(Showcase showcase, Showcase topic, int sectionPosition, String key);

    void trackItemMoved(Showcase showcase, Showcase topic, int sectionPosition);

    void trackItemNamed(Showcase showcase, String url, BannerSectionItem bannerSectionItem, int sectionPosition, int itemPosition);

    void trackItemRated(Showcase showcase, FeatureSectionItems featureSectionItems, FeatureItem featureItem, int sectionPosition, int itemPosition);

    /**
     * Among the item events, only this one takes a Rect; like trackPurchaseAction, it adds bounds
     * and a key.
     */
    void trackItemReplaced(Showcase showcase, Showcase topic, int sectionPosition, int itemPosition, Rect bounds, String key);

    void trackItemSelected(Showcase showcase);

    void trackItemShown(Showcase showcase);

    void trackItemSwapped(Showcase showcase, Showcase topic, int sectionPosition, int itemPosition);

    void trackItemSwiped(Showcase showcase, SectionItems sectionItems, int sectionPosition);

    void trackObjectOpened(EvgenAnalytics.ObjectType objectType);

    void trackPageClosed();

    /**
     * Opening a page takes its bounds, while trackPageClosed takes no arguments.
     */
    void trackPageOpened(Rect bounds);

    void trackProfileAction(Showcase showcase, SimpleSectionItems simpleSectionItems, UserProfile userProfile, int sectionPosition, int itemPosition);

    /**
     * This action variant adds bounds and a key to the fields of trackPurchaseShown.
     */
    void trackPurchaseAction(Showcase showcase, SimpleSectionItems simpleSectionItems, Presentable presentable, int sectionPosition, int itemPosition, Rect bounds, String key);

    void trackPurchaseShown(Showcase showcase, SimpleSectionItems simpleSectionItems, Presentable presentable, int sectionPosition, int itemPosition);

    /**
     * Screen visibility events are keyed only by PageId.
     */
    void trackScreenHidden(EvgenAnalytics.PageId pageId);

    void trackScreenShown(EvgenAnalytics.PageId pageId);
}
