/*
 * Holds the injected UserComponentScheduler; the package-private @Inject constructor lets
 * dependency injection create it.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import javax.inject.Inject;

public class AuthorizedDependent {
    private final UserComponentScheduler authorized;

    @Inject
    AuthorizedDependent(UserComponentScheduler authorized) {
        this.authorized = authorized;
    }
}
