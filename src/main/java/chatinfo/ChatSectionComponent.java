/*
 * Dagger component contract for a chat section scope. The builder binds a Fragment and
 * ChatInfoArguments before build(), and the component exposes a ChatInteractor.
 */
package chatinfo;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatSectionComponent {
    public ChatInteractor sectionScope();

    public interface ChatSectionComponentBuilder {
        ChatSectionComponent build();

        @BindsInstance
        @NotNull
        ChatSectionComponentBuilder fragment(@NotNull Fragment fragment2);

        @BindsInstance
        @NotNull
        ChatSectionComponentBuilder setChatSource(@NotNull ChatInfoArguments arguments);
    }
}
