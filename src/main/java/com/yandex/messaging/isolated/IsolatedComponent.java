package com.yandex.messaging.isolated;

/**
 * Profile subcomponent of the isolated chat. Nothing calls a member of it yet: the profile
 * component only hands out its builder.
 */
public interface IsolatedComponent {

    interface Builder {
    }
}
