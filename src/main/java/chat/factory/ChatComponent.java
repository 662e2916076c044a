/*
 * Dagger component that hands out the organizations list screen, built from two instances bound
 * through its Builder.
 */
package chat.factory;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatComponent {
    ChatOrganizationsListBrick getScreen();

    interface Builder {
        /**
         * Each bind call returns the builder, so the calls can be chained before build.
         */
        @BindsInstance
        @NotNull
        Builder bindRequest(@NotNull ChatOrganizationsListArguments data);

        @BindsInstance
        @NotNull
        Builder bindDependencies(@NotNull ChatOrganizationsListScreenFactory factory);

        ChatComponent build();
    }
}
