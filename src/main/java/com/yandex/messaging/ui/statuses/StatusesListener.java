/*
 * Callback contract for the statuses UI that is also a DialogHost: it covers add, clear, hide and
 * update events. A static helper emulates a default argument for onAddStatus.
 */
package com.yandex.messaging.ui.statuses;

import app.chat.ui.DialogHost;

public interface StatusesListener extends DialogHost {
    // Applies the default value (null) to customStatus when bit 0 of mask is set.
    static void onAddStatusWithDefaults(StatusesListener listener, UserStatusViewData.Custom customStatus, int mask, Object marker) {
        // Any non-null marker is rejected with UnsupportedOperationException before the listener
        // is touched.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddStatus");
        }
        // Only bit 0 is tested: a mask of 1 or 3 passes null, while a mask of 0 or 2 passes
        // customStatus unchanged.
        listener.onAddStatus((mask & 1) != 0 ? null : customStatus);
    }

    void onAddStatus(UserStatusViewData.Custom customStatus);
    void onClearStatuses();
    void onHideStatuses();
    void onUpdateStatuses(UserStatusViewData activeStatus);
}
