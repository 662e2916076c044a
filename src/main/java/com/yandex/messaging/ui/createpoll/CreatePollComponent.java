package com.yandex.messaging.ui.createpoll;

import android.app.Activity;

import com.yandex.bricks.Brick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Profile subcomponent of the poll creation screen: built for the screen's arguments and activity,
 * it gives the brick the screen shows in its slot.
 */
public interface CreatePollComponent {

    Brick getPollState();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder arguments(@NotNull CreatePollArguments arguments);

        @BindsInstance
        @NotNull
        Builder activity(@NotNull Activity activity);

        CreatePollComponent build();
    }
}
