package com.yandex.messaging.internal.displayname;

/**
 * Told a user's display name and avatar each time UserDisplayNameProvider loads them. Written from its caller
 * UserDisplayNameProvider, which calls only onDataLoaded.
 */
public interface DisplayNameListener {
    void onDataLoaded(DisplayUserData data);
}
