package com.yandex.messaging.profile;

/**
 * Manages the sessions of the messenger's profiles; reached through the SDK component, no caller
 * uses a member of it yet.
 */
public interface ProfileSessionManager {
}
