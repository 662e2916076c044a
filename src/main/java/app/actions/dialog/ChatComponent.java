/*
 * Declares a component that hands out a StatusDurationBrick, and a builder that must receive a
 * ChatScreen before build creates the component.
 */
package app.actions.dialog;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatComponent {
    StatusDurationBrick getComponent();

    interface ChatComponentBuilder {
        @NotNull
        @BindsInstance
        ChatComponentBuilder setDependencies(
                @NotNull ChatScreen dependencies
        );

        ChatComponent build();
    }
}
