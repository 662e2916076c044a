/*
 * Sends timeline visibility and data-change events to registered listeners. addListener stores
 * each listener in a ListenerSet. Each notify method rewinds one shared iterator and calls the
 * matching callback on every listener. Both callbacks default to empty bodies, so a listener
 * overrides only the events it cares about.
 */
package com.yandex.messaging.internal.view.timeline;

import javax.inject.Inject;

import listeners.ListenerSet;

public class TimelineListenerDispatcher {
    public interface TimelineListener {
        default void onVisibilityChanged(boolean visible) {
        }

        default void onDataChanged() {
        }
    }

    private final ListenerSet<TimelineListener> listeners = new ListenerSet<>();
    /**
     * Both notify methods reuse this one iterator, and reset rewinds it before each walk.
     */
    private final ListenerSet.ListenerIterator<TimelineListener> iterator = listeners.createIterator();

    @Inject
    TimelineListenerDispatcher() {
    }

    public void addListener(TimelineListener listener) {
        listeners.add(listener);
    }

    public void notifyVisibilityChanged(boolean visible) {
        iterator.reset();
        while (iterator.hasNext())
        {
            iterator.next().onVisibilityChanged(visible);
        }
    }

    public void notifyDataChanged() {
        iterator.reset();
        while (iterator.hasNext())
        {
            iterator.next().onDataChanged();
        }
    }
}
