package com.yandex.messaging.ui.blocked;

/**
 * Subcomponent of the blocked-users screen. Nothing calls a member of it yet: the activity
 * component only hands out its builder.
 */
public interface BlockedComponent {

    interface Builder {
    }
}
