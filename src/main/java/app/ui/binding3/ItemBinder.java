package app.ui.binding3;

import app.book.model.Presentable;
import app.geometry.Bounds;
import app.section.ContentFilter;
import app.section.SectionItems;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds items and manages per-id, per-filter subscribers. Each attach or subscribe is expected to
 * be matched by the corresponding remove or unsubscribe.
 */
public interface ItemBinder {
    StateFlow observeState();

    void bindItem(SectionItems sectionItems, Presentable presentable, int positionToLoad);

    void unbindItem(SectionItems sectionItems, Presentable presentable, int positionToUnbind);

    void setAdapter(Bounds adapter);

    void subscribeTo(String id, ContentFilter contentFilter);

    void unsubscribeFrom(String id, ContentFilter contentFilter);

    /**
     * Swaps the filter for one id, from the old filter to the new one.
     */
    void replaceSubscriber(String oldId, ContentFilter oldFilter, ContentFilter newFilter);

    void attachSubscriber(String id, ContentFilter contentFilter);

    void removeSubscriber(String id, ContentFilter contentFilter);

    void resumeSubscriber(String id, ContentFilter contentFilter);

    void pauseSubscriber(String id, ContentFilter contentFilter);

    void cancelSubscriber(String id, ContentFilter contentFilter);

    void block(SectionItems sectionItems, Presentable presentable, int header, Bounds bounds, String tag);

    Map getStates(ContentFilter contentFilter);

    /**
     * Releases held resources; clear only resets state.
     */
    void release();

    void clear();
}
