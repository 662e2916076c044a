package com.yandex.messaging.ui.blocked;

/**
 * Subcomponent of the blocked-users screen: BlockedUsersScreenFactory builds it from the activity
 * component and shows its brick.
 */
public interface BlockedComponent {

    /** The screen's brick (the blocked users list). */
    com.yandex.bricks.Brick brick();

    interface Builder {
        BlockedComponent build();
    }
}
