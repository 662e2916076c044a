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

/**
 * Reader screen events plus the banner events inherited from BannerTracker.
 */
public interface ReaderAnalytics extends BannerTracker {
    void trackItemClicked(Showcase showcase, BannerSectionItem bannerSectionItem, int i, int i2);

    void trackItemDismissed(Showcase showcase);

    void trackItemFocused(Showcase showcase);

    void trackItemHidden(Showcase showcase, BannerSectionItem bannerSectionItem, int i, int i2);

    void trackItemLinked(Showcase showcase, Showcase showcase2, int i, String str);

    /**
     * The int argument's meaning is set by implementations, since the name gives no clue.
     */
    void trackItemMoved(Showcase parent, Showcase child, int i);

    void trackItemNamed(Showcase showcase, String str, BannerSectionItem bannerSectionItem, int i, int i2);

    void trackItemRated(Showcase showcase, FeatureSectionItems featureSectionItems, FeatureItem featureItem, int i, int i2);

    /**
     * removed and bounds travel together with the next showcase; implementations decide what they
     * mean.
     */
    void trackItemReplaced(Showcase showcase, Showcase next, int i, int removed, Rect bounds, String str);

    void trackItemSelected(Showcase showcase);

    void trackItemShown(Showcase showcase);

    void trackItemSwapped(Showcase replaced, Showcase showcase, int i, int replacement);

    void trackItemSwiped(Showcase showcase, SectionItems sectionItems, int i);

    void trackObjectOpened(EvgenAnalytics.ObjectType objectType);

    void trackPageClosed();

    void trackPageOpened(Rect bounds);

    /**
     * position and score are passed as raw ints and are not checked here.
     */
    void trackProfileAction(Showcase showcase, SimpleSectionItems simpleSectionItems, UserProfile userProfile, int position, int score);

    /**
     * This action variant adds Bounds and a string to the fields of trackPurchaseShown.
     */
    void trackPurchaseAction(Showcase showcase, SimpleSectionItems simpleSectionItems, Presentable presentable, int i, int i2, Rect bounds, String str);

    void trackPurchaseShown(Showcase showcase, SimpleSectionItems simpleSectionItems, Presentable presentable, int i, int i2);

    void trackScreenHidden(EvgenAnalytics.PageId pageId);

    void trackScreenShown(EvgenAnalytics.PageId pageId);
}
