package com.yandex.messaging.internal;

/**
 * The authorized user's repository, as MessengerComponent hands it out; no caller uses a member of
 * it yet.
 */
public interface AuthorizedRepository {
}
