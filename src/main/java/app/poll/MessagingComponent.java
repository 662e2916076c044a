/*
 * Dagger component contract whose Builder binds an Activity and PollOptionInfoArguments as
 * instances, after which build() yields a component exposing a PollOptionInfoController.
 */
package app.poll;

import android.app.Activity;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface MessagingComponent {

    public interface Builder {
        @BindsInstance
        @NotNull
        Builder activity(@NotNull Activity activity);

        MessagingComponent build();

        @BindsInstance
        @NotNull
        Builder pollDependency(@NotNull PollOptionInfoArguments pollOptionInfoArguments);
    }

    PollOptionInfoController getPresenter();
}
