/*
 * Callback contract for item changes: added, batch-updated with a raw List, failed with a
 * Throwable, removed, plus named events carrying a string payload.
 */
package app.reporting;

import java.util.List;

/**
 * Listens to item events.
 *
 * @see ItemListenerRegistry
 */
public interface ItemEventListener {
    void onItemAdded(ItemDescriptor item);
    void onItemsUpdated(List items);
    void onItemFailed(ItemDescriptor item, Throwable throwable);
    void onItemRemoved(ItemDescriptor item);
    void onEvent(String eventName, String payload);
}
