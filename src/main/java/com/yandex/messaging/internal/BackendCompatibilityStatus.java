package com.yandex.messaging.internal;

/**
 * Backend compatibility status for messenger.
 */
public enum BackendCompatibilityStatus {

    /**
     * Messenger is compatible with backend.
     */
    OK,

    /**
     * Messenger is partially outdated.
     */
    PARTIALLY_OUTDATED,

    /**
     * Messenger is fully outdated.
     */
    FULL_OUTDATED,
}
