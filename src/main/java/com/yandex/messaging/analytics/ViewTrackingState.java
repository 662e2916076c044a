/*
 * Per-view id bookkeeping kept as a tag under messaging_analytics_view_id: getOrCreate attaches
 * one lazily, ensureId starts a random UUID id if none is active, and consumeCurrentId ends it
 * while lastId keeps it readable.
 */
package com.yandex.messaging.analytics;

import android.view.View;

import com.yandex.messaging.R;

import java.util.Objects;
import java.util.UUID;

import utils.Assertions;

class ViewTrackingState {
    private String currentId;
    private String lastId;

    static ViewTrackingState getOrCreate(View view) {
        int i = R.id.messaging_analytics_view_id;
        Object tag = view.getTag(i);
        if (tag instanceof ViewTrackingState) {
            return (ViewTrackingState) tag;
        }
        ViewTrackingState viewTrackingState = new ViewTrackingState();
        view.setTag(i, viewTrackingState);
        return viewTrackingState;
    }

    /**
     * Throws NullPointerException until ensureId has run at least once on this state.
     */
    String getLastId() {
        return Objects.requireNonNull(this.lastId);
    }

    boolean hasCurrentId() {
        return this.currentId != null;
    }

    /**
     * Returns the id just cleared, since lastId equals currentId while it is active; a later
     * ensureId then makes a new UUID.
     */
    String consumeCurrentId() {
        Assertions.assertNotNull(this.currentId);
        this.currentId = null;
        return Objects.requireNonNull(this.lastId);
    }

    String getCurrentId() {
        return Objects.requireNonNull(this.currentId);
    }

    // Generates a new id only when none is active; the last id is remembered after consumption.
    String ensureId() {
        if (this.currentId == null) {
            String uuid = UUID.randomUUID().toString();
            this.currentId = uuid;
            this.lastId = uuid;
        }
        return this.currentId;
    }
}
