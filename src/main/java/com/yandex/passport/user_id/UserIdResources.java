/*
 * Empty holder class; the private constructor blocks instantiation.
 */
package com.yandex.passport.user_id;

public final class UserIdResources {
    private UserIdResources() {
    }
}
