/*
 * Contract for an object that binds section items at given positions and tracks subscribers, each
 * keyed by an id together with a ContentFilter. Subscribers move through attach, pause, resume,
 * cancel and removal steps. The object also exposes an integer StateFlow and per-filter state
 * maps, and can be torn down through release or clear.
 */
package app.ui.binding3;

import androidx.compose.ui.geometry.Rect;
import com.lanvivan.core.model.Identifiable;
import app.section.ContentFilter;
import app.section.SectionItems;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public interface ItemBinder {
    StateFlow<Integer> observeState();

    void bindItem(SectionItems sectionItems, Identifiable presentable, int positionToLoad);

    void unbindItem(SectionItems sectionItems, Identifiable presentable, int positionToUnbind);

    void setAdapter(Rect adapter);

    void subscribeTo(String id, ContentFilter contentFilter);

    void unsubscribeFrom(String id, ContentFilter contentFilter);

    void replaceSubscriber(String oldId, ContentFilter oldFilter, ContentFilter newFilter);

    void attachSubscriber(String id, ContentFilter contentFilter);

    void removeSubscriber(String id, ContentFilter contentFilter);

    void resumeSubscriber(String id, ContentFilter contentFilter);

    void pauseSubscriber(String id, ContentFilter contentFilter);

    void cancelSubscriber(String id, ContentFilter contentFilter);

    void block(SectionItems sectionItems, Identifiable presentable, int header, Rect bounds, String tag);

    Map<String, Object> getStates(ContentFilter contentFilter);

    void release();

    void clear();
}
