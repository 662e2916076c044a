/*
 * Callback with one method, reset(), which takes no arguments and returns nothing.
 */
package com.yandex.messaging.profile;

public interface RegistrationResetListener {
    void reset();
}
