/*
 * The builder binds an Activity, a permission requester, the PollInfoArguments and a
 * PollOptionInfoRouter for the poll info screen. The built component supplies a PollInfoBrick.
 */
package com.yandex.messaging.ui.pollinfo;

import android.app.Activity;

import app.poll.PollOptionInfoRouter;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface PollInfoComponent {

    public interface PollInfoComponentBuilder {
        PollInfoComponent build();

        /**
         * This Activity binding has the type that PollInfoHelperFactory asks for when it builds a
         * PollInfoView.
         */
        @BindsInstance
        @NotNull
        PollInfoComponentBuilder activity(@NotNull Activity activity);

        @BindsInstance
        @NotNull
        PollInfoComponentBuilder setPermissionsManager(@NotNull PermissionRequester permissionsManager);

        @BindsInstance
        @NotNull
        PollInfoComponentBuilder setPollInfoArgs(@NotNull PollInfoArguments pollInfoComicIdMapper);

        @BindsInstance
        @NotNull
        PollInfoComponentBuilder setPollInfoDependencies(@NotNull PollOptionInfoRouter pollInfoRouter);
    }

    PollInfoBrick getPollInfoController();
}
