package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.UserCredentials2;

import javax.inject.Inject;

/**
 * The user who owns the messenger cache: the signed-in messenger user.
 */
public final class CacheOwnerCredentials {

    private final UserCredentials2 credentials;

    @Inject
    public CacheOwnerCredentials(UserCredentials2 credentials) {
        this.credentials = credentials;
    }

    public String getCurrentUserId() {
        return credentials.getGuid();
    }
}
