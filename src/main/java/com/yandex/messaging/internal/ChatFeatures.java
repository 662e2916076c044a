package com.yandex.messaging.internal;

/**
 * Feature switches of the messaging SDK as its screens and handlers ask them.
 */
public interface ChatFeatures {

    /** Whether the SDK may start its own sign-in screen. */
    boolean isAuthEnabled();

    /** Whether organizations (workspaces) are shown and picked in the chat list. */
    boolean isOrganizationsEnabled();

    /** Whether calls are handled at all (at least incoming ones). */
    boolean isCallsEnabled();

    /** Whether calls are fully enabled, outgoing ones too. */
    boolean isExtendedCallsEnabled();

    /** Whether the optional calls feature is bound and calls are on in the SDK features. */
    boolean isCalvaVikEnabled();
}
