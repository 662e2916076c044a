package com.yandex.messaging.ui.userlist;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

/**
 * Graph that builds one user list adapter for the bound configuration, listener and permission requester.
 * Written from its callers (ParticipantsListController and the participants screen factories).
 */
public interface UserListViewComponent {
    UserListAdapter userListAdapter();

    public interface UserListViewComponentBuilder {
        UserListViewComponent build();

        @BindsInstance
        UserListViewComponentBuilder configuration(UserListConfiguration configuration);

        @BindsInstance
        UserListViewComponentBuilder listener(UserListListener listener);

        @BindsInstance
        UserListViewComponentBuilder permissionRequester(PermissionRequester permissionRequester);
    }
}
